/*
 * Drives a device camera preview on a SurfaceView and hands preview frames to a
 * CameraPreviewListener. Once startPreview sets the working flag, the surface callbacks do the
 * rest: surfaceCreated opens the camera, and surfaceChanged picks picture and preview sizes, sets
 * focus and orientation, then starts preview and capture. Each frame goes to the listener through
 * a one-shot preview callback, which is re-armed on a Timer after a delay. Timer tasks and
 * stopCamera synchronize on the handler, so a re-arm never runs on a released camera.
 * surfaceDestroyed clears the flags and lets the listener decide whether the camera is released.
 */
package belvira.demos;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import belvira.LeadSize;
import belvira.RasterImage;
import belvira.RasterYUVFormat;

public class CameraHandler implements SurfaceHolder.Callback
{
	/**
	 * Delay in milliseconds, passed to Timer.schedule, between a frame the listener accepts and
	 * the request for the next frame.
	 */
	private static final long DEFAULT_IMAGE_PROCESS_DELAY = 1;
	/**
	 * Milliseconds between the end of one manual autofocus pass and the start of the next; used
	 * only when no continuous focus mode was set.
	 */
	private final static long DEFAULT_AUTO_FOCUS_DELAY = 2000;

	private final SurfaceHolder mSurfaceHolder;
	private final SurfaceView mSurfaceView;
	
	private final CameraPreviewListener mPreviewFrameListener;
	private Camera mCamera;
	
	private AspectRatio mPreferredAspectRatio;
	private int mCameraId;
	/**
	 * Set by startPreview and cleared by surfaceDestroyed; surfaceCreated opens the camera only
	 * while it is true, and the frame and focus callbacks stop re-arming once it is false.
	 */
	private boolean mIsWorking;
	private int mOrientation;
	private long mProcessDelay;
	/**
	 * Set by init when a continuous focus mode was chosen; startCapture then skips its own
	 * repeating autofocus loop.
	 */
	private boolean mContAutoFocusSupported;
	private ViewGroup.LayoutParams mRepairedAspectRatioLayoutParams;

	private boolean mRepairSurfaceAspectRatio;
	private ViewGroup mSurfaceParent;
	/**
	 * True from a successful surfaceCreated until surfaceDestroyed or stopCamera; gates camera
	 * reconfiguration in the parent layout listener.
	 */
	private boolean mCanResize;
	/**
	 * When set and not empty, getOptimalPreviewSize returns this size as is, without checking it
	 * against the supported sizes.
	 */
	private LeadSize mForcePreviewSize;

	public enum AspectRatio
	{
		SIXTEEN_BY_NINE(16.0d / 9),
		NINE_BY_SIXTEEN(16.0d / 9),
		FOUR_BY_THREE(4.0d / 3),
		THREE_BY_FOUR(4.0d / 3),
		SQUARE(1.0d),
		ANY ( -1.0d);

		private double mValue;
		private static Map<Double, AspectRatio> mMappings;

		/**
		 * Each constant registers its value in the shared map as it is built, which is why the map
		 * is created lazily and not by a field initializer.
		 */
		private AspectRatio(double value)
		{
			mValue = value;
			getMappings().put(value,  this);
		}

		/**
		 * Lookup is by exact double key, so a value that is not exactly one of the registered
		 * ratios returns null.
		 */
		public static AspectRatio forValue(double value)
		{
			return getMappings().get(value);
		}

		private static Map<Double, AspectRatio> getMappings()
		{
			if ( mMappings == null )
			{
				synchronized(AspectRatio.class) 
				{
					if (mMappings == null)
						mMappings = new HashMap<Double, CameraHandler.AspectRatio>();
				}
			}
			
			return mMappings;
		}

		public double getValue()
		{
			return mValue;
		}
	}

	public CameraHandler(SurfaceView sv, CameraPreviewListener previewFrameListener)
	{
		mPreviewFrameListener = previewFrameListener;
		mSurfaceView = sv;
		mSurfaceHolder = sv.getHolder();
		mSurfaceHolder.addCallback(this);
		
		if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB )
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		mIsWorking = false;
		mProcessDelay = DEFAULT_IMAGE_PROCESS_DELAY;
		mContAutoFocusSupported = false;
		mPreferredAspectRatio = AspectRatio.ANY;
	}

	/**
	 * Wraps the whole array as NV21 at the given size with 24 bits per pixel, regardless of the
	 * bitsPerPixel argument.
	 */
	public static RasterImage convertPreviewBuffer(byte[] data, LeadSize size, int bitsPerPixel)
	{
		return RasterImage.createFromYUVData(data, 0, data.length, RasterYUVFormat.NV21, size.getWidth(), size.getHeight(), 24);
	}

	/**
	 * Resizes the surface view so the preview fits inside the parent without distortion. Example:
	 * preview 1920x1080 at display orientation 90 gives ratio 0.5625; for a 1080x2000 parent
	 * (0.54) the ratio is larger, so width becomes 1080 and height 1080/0.5625 = 1920.
	 */
	private void calculateSurfaceAspectRatio(LeadSize previewSize)
	{
		if ( mSurfaceParent == null || mSurfaceView == null)
			return;
		
		double ratio = 1;
		
		int rotation = getDisplayOrientation(mSurfaceView.getContext(), mCameraId);
		
		// Portrait is judged by the computed camera display orientation, not by the raw screen
		// rotation, so the preview's width and height are swapped when the camera image is turned
		// a quarter turn.
		boolean isPortrait = ( rotation == 90 || rotation == 270 );

		if ( isPortrait )
			ratio = (double)previewSize.getHeight() / previewSize.getWidth();
		else
			ratio = (double)previewSize.getWidth() / previewSize.getHeight();
		
		double parentAspect = (double)mSurfaceParent.getWidth() / mSurfaceParent.getHeight();
		ViewGroup.LayoutParams parms = mSurfaceView.getLayoutParams();
		
		if ( ratio > parentAspect )
		{
			//fill the width and adjust the height
			parms.width = mSurfaceParent.getWidth();
			parms.height = (int)((double)parms.width / ratio);
		}
		else
		{
			//fill the height, and adjust the width
			parms.height = mSurfaceParent.getHeight();
			parms.width = (int)((double)parms.height * ratio);
		}
		
		// This is the view's own LayoutParams object, changed in place and kept so callers can
		// read it back.
		mRepairedAspectRatioLayoutParams = parms;
		
		mSurfaceView.setLayoutParams(mRepairedAspectRatioLayoutParams);
	}

	/**
	 * Returns the clockwise degrees for Camera.setDisplayOrientation. Back camera mounted at 90 on
	 * a screen rotated 90 gives (90-90+360)%360 = 0. Front camera at 270 with no rotation gives
	 * 270, mirrored to (360-270)%360 = 90.
	 */
	private static int getDisplayOrientation(Context context, int cameraId)
	{
		int result = 0;
		int degrees = 0;
		int rotation;

		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);

		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		rotation = wm.getDefaultDisplay().getRotation();

		switch (rotation)
		{
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		}
		else
			result = (info.orientation - degrees + 360) % 360;

		return result;
	}

	/**
	 * Order of preference: the forced size, then a preview size exactly equal to the picture size,
	 * then the largest preview with exactly the picture's aspect ratio, and last the sizing based
	 * on the container. Example: picture 4000x3000 with previews 1440x1080 and 1280x960 gives
	 * 1440x1080, since both are 4:3.
	 */
	private LeadSize getOptimalPreviewSize(List<Camera.Size> sizes, LeadSize containerSize, LeadSize pictureSize)
	{
		if ( mForcePreviewSize != null && !mForcePreviewSize.isEmpty() )
			return mForcePreviewSize;
		
		if(pictureSize != null)
		{
			//check if we can satisfy both the ratio of the surface and of the picture. Otherwise the picture will be distorted
			for(Camera.Size s : sizes)
			{
				if(s.width == pictureSize.getWidth() && s.height == pictureSize.getHeight())
					return pictureSize;
			}
		
			double cx = (double)pictureSize.getWidth() / pictureSize.getHeight();

			ArrayList<Camera.Size> possibleSizes = new ArrayList<Camera.Size>();

			for(Camera.Size s : sizes)
			{
				double aspect = (double)s.width / s.height;

				// Exact double comparison, so only sizes whose width/height divides to the same
				// double are kept.
				if(aspect == cx)
					possibleSizes.add(s);
			}

			if(possibleSizes.size() > 0)
			{
				int area = Integer.MIN_VALUE;
				Camera.Size bestSize = null;

				for(Camera.Size s : possibleSizes)
				{
					int tempArea = s.width * s.height;

					if(tempArea > area)
					{
						area = tempArea;
						bestSize = s;
					}
				}

				if(bestSize != null)
					return LeadSize.create(bestSize.width, bestSize.height);
			}
		}

		//there are no compatible ratios, so we prefer the ratio of the surface
		return getOptimalSize(sizes, containerSize);
	}

	private LeadSize getOptimalSize(List<Camera.Size> sizes, LeadSize containerSize)
	{
		final int minPixels = 2100000;
		final int pixelDecrement = 300000;

		return getOptimalSizeAux(sizes, containerSize, minPixels, pixelDecrement);
	}

	/**
	 * Among sizes with at least minPixels, keeps those whose ratio is closest to the target (ties
	 * kept) and returns the largest. If none qualify, it retries with the threshold 300000 lower:
	 * 2.1M, 1.8M and so on down to 0, at which point any size qualifies. Example: 1920x1080
	 * (2073600 pixels) fails the first pass and is considered at 1.8M. An empty list returns null.
	 */
	private LeadSize getOptimalSizeAux(List<Camera.Size> sizes, LeadSize containerSize, int minPixels, int pixelDecrement)
	{
		// The preferred ratio overrides the container's shape unless it is ANY.
		double targetRatio = mPreferredAspectRatio == AspectRatio.ANY ? (double)containerSize.getWidth() / containerSize.getHeight() : mPreferredAspectRatio.getValue();

		double minDiff = Double.MAX_VALUE;
		ArrayList<Camera.Size> optimalSizes = new ArrayList<Camera.Size>();

		for(int i = 0; i < sizes.size(); i++)
		{
			Camera.Size currSize = sizes.get(i);
			int sizePix = currSize.width * currSize.height;

			if(sizePix >= minPixels)
			{
				double ratio = (double)currSize.width / currSize.height;
				double ratioDiff = Math.abs(targetRatio - ratio);

				if(ratioDiff <= minDiff)
				{
					if(ratioDiff < minDiff)
					{
						minDiff = ratioDiff;
						optimalSizes.clear();
					}

					optimalSizes.add(currSize);
				}
			}
		}

		int maxPixels = Integer.MIN_VALUE;
		LeadSize result = null;

		for(Camera.Size s : optimalSizes)
		{
			int pixels = s.width * s.height;

			if(pixels > maxPixels)
			{
				maxPixels = pixels;
				result = new LeadSize(s.width, s.height);
			}
		}

		if(result == null)
		{
			minPixels -= pixelDecrement;

			if(minPixels >= 0)
				result = getOptimalSizeAux(sizes, containerSize, minPixels, pixelDecrement);
		}

		return result;
	}

	/**
	 * Each stage has its own try block, so one failing stage does not skip the others. All changes
	 * are collected in one Parameters object, which is applied with a single setParameters at the
	 * end.
	 */
	private void init(LeadSize containerSize)
	{
		try
		{
			Camera.Parameters params = mCamera.getParameters();
			LeadSize pictureSize = null;

			try
			{
				//picture
				pictureSize = getOptimalSize(params.getSupportedPictureSizes(), containerSize);
				params.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
			}
			catch(Exception e)
			{
				Log.w("SetPreviewSize", e.getMessage());
			}
			
			try
			{
				//preview
				LeadSize previewSize = getOptimalPreviewSize(params.getSupportedPreviewSizes(), containerSize, pictureSize);
				params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
				
				// Must run before onStartCapture so the listener sees the surface's measured size
				// after the resize was requested.
				if ( mRepairSurfaceAspectRatio )
					calculateSurfaceAspectRatio(previewSize);
					
				// The format is read from a fresh copy of the camera's parameters, since params
				// has not been applied yet; this code never changes the preview format.
				mPreviewFrameListener.onStartCapture(mCamera.getParameters().getPreviewFormat(), new LeadSize(mSurfaceView.getMeasuredWidth(), mSurfaceView.getMeasuredHeight()), previewSize);
			}
			catch(Exception e)
			{
				Log.w("SetPreviewSize", e.getMessage());
			}

			try
			{
				//focus mode
				mContAutoFocusSupported = false;
				// Continuous picture is tried first on API 14 and later, then continuous video; if
				// neither is available the focus mode is left unchanged.
				List<String> modes = params.getSupportedFocusModes();
				//On API 14 is added the continuous picture mode
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
						&& modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
				{
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					mContAutoFocusSupported = true;
				}
				else if(modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
				{
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
					mContAutoFocusSupported = true;
				}
			} 
			catch(Exception e)
			{
				Log.w("SetFocusMode", e.getMessage());
			}
			
			//set parameters
			mCamera.setParameters(params);
		}
		catch(Exception e)
		{
			Log.w("SetParameters", e.getMessage());
		}
	}

	private void onError(Exception e)
	{
		mPreviewFrameListener.onPreviewError(e);
	}

	/**
	 * Arms one preview frame and, without continuous focus, starts a repeating autofocus chain.
	 * Capture keeps going only while the listener returns true from onPreviewFrameData; otherwise
	 * it waits for continueCapture.
	 */
	private void startCapture()
	{
		//preview one shot callback
		mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback()
		{

			@Override
			public void onPreviewFrame(final byte[] data, Camera camera)
			{
				if(!mIsWorking || mCamera == null)
					return;

				try 
				{
					Camera.Parameters param = camera.getParameters();
					Camera.Size size = param.getPreviewSize();
					// The same callback instance is re-registered for the next frame, so the whole
					// capture loop uses one object.
					final Camera.PreviewCallback previewCallBack = this;

					if ( mPreviewFrameListener.onPreviewFrameData(data, new LeadSize(size.width, size.height), param.getPreviewFormat()) == true )
					{
						//continue capturing after the delay
						final Timer timer = new Timer();
						timer.schedule(new TimerTask()
						{
							@Override
							public void run()
							{
								// Each timer runs this task once, so its thread ends here.
								timer.cancel();
								// stopCamera takes the same lock, so the camera is not released
								// between the check and the call.
								synchronized(CameraHandler.this)
								{
									if(!mIsWorking || mCamera == null)
										return;
									
									mCamera.setOneShotPreviewCallback(previewCallBack);
								}
							}
						}, mProcessDelay);
					}
				} 
				catch(Exception e) 
				{
					onError(e);
				}
			}
		});

		//auto focus
		if(!mContAutoFocusSupported)
		{
			mCamera.autoFocus(new Camera.AutoFocusCallback()
			{
				@Override
				public void onAutoFocus(boolean success, Camera camera)
				{
					// Kept so the timer can start the next focus pass with this same callback,
					// repeating every DEFAULT_AUTO_FOCUS_DELAY after each completion.
					final Camera.AutoFocusCallback autoFocusCallback = this;

					//focus again after the delay 
					final Timer timer = new Timer();
					timer.schedule(new TimerTask()
					{
						@Override
						public void run()
						{
							timer.cancel();
							synchronized(CameraHandler.this)
							{
								if(!mIsWorking || mCamera == null)
									return;

								mCamera.autoFocus(autoFocusCallback);
							}
						}
					}, DEFAULT_AUTO_FOCUS_DELAY);
				}
			});
		}
	}

	/**
	 * Refills an existing image from NV21 data instead of building a new one as
	 * convertPreviewBuffer does; bitsPerPixel is not used.
	 */
	public static void updatePreviewBuffer(RasterImage targetBuffer, byte[] data, int bitsPerPixel)
	{
		targetBuffer.setYUVData(data, 0, data.length, RasterYUVFormat.NV21);
	}

	/**
	 * True both before the camera was ever opened and after stopCamera.
	 */
	public boolean cameraReleased()
	{
		return mCamera == null ? true : false;
	}

	/**
	 * Restarts the frame loop after the listener returned false for a frame; it does nothing
	 * unless the handler is working and the camera is open.
	 */
	public void continueCapture()
	{
		if(mIsWorking && mCamera != null)
			startCapture();
	}

	/**
	 * Only allowed while no camera is open, before surfaceCreated or after stopCamera, since sizes
	 * are applied when the surface changes.
	 */
	public void forcePreviewSize(LeadSize size)
	{
		if ( mCamera != null )
			throw new RuntimeException("Cannot set preview size while camera is running");
		
		mForcePreviewSize = size;
	}

	public int getOrientation()
	{
		return mOrientation;
	}
	
	public AspectRatio getPreferredAspectRatio()
	{
		return mPreferredAspectRatio;
	}
	
	/**
	 * Returns 0 except for two device models matched by substring in the lowercased Build.MODEL,
	 * which get -90 for portrait preferred ratios and 180 for the others.
	 */
	public int getPreviewBufferRotation()
	{
		String model = Build.MODEL.toLowerCase();
		boolean verticalOrientaion = mPreferredAspectRatio == AspectRatio.THREE_BY_FOUR 
				|| mPreferredAspectRatio == AspectRatio.NINE_BY_SIXTEEN;
		
		if ( model.contains("nexus 5x") || model.contains("nexus 6") )
		{
			return verticalOrientaion ? -90 : 180;
		}
		else
			return 0;
	}

	public boolean getRepairSurfaceAspectRatio()
	{
		return mRepairSurfaceAspectRatio;
	}

	public ViewGroup.LayoutParams getRepairedAspectRatioLayoutParams()
	{
		return mRepairedAspectRatioLayoutParams;
	}

	public boolean isWorking()
	{
		return mIsWorking;
	}

	public void setImageProcessDelay(long delay)
	{
		mProcessDelay = delay;
	}
	
	public void setPreferredAspectRatio(AspectRatio preferredAspectRatio)
	{
		mPreferredAspectRatio = preferredAspectRatio;
	}
	
	/**
	 * The parent is stored only when repairing, but on API 11 and later the listener is added
	 * either way, so parent must not be null there. The listener reconfigures the camera only
	 * while mCanResize is true, from surfaceCreated until surfaceDestroyed or stopCamera.
	 */
	public void setRepairSurfaceAspectRatio(boolean repair, ViewGroup parent)
	{
		mRepairSurfaceAspectRatio = repair;
		
		if ( mRepairSurfaceAspectRatio )
			mSurfaceParent = parent;
		
		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB )
		{
			parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
			{
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
				{
					// Repeats the surfaceChanged sequence, using the parent's new bounds as the
					// container size.
					if ( mCanResize && ( left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom ) )
					{
						mCamera.stopPreview();
						init(new LeadSize(right - left, bottom - top));
				
						mOrientation = getDisplayOrientation(mSurfaceView.getContext(), mCameraId);

						mCamera.setDisplayOrientation(mOrientation);
						mCamera.startPreview();
						startCapture();
					}
				}
			});
		}
	}

	/**
	 * The flag must be set before the view becomes visible, because surfaceCreated opens the
	 * camera only while it is set.
	 */
	public void startPreview()
	{
		mIsWorking = true;

		//show the surface view
		if(mSurfaceView.getVisibility() != View.VISIBLE)
		{
			mSurfaceView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Synchronized so a pending timer task cannot re-arm a callback or autofocus on a camera that
	 * is being released. The finally block clears the camera even when release throws, and the
	 * error is rethrown wrapped; with no camera open, the NullPointerException is wrapped the same
	 * way.
	 */
	public synchronized void stopCamera()
	{
		try
		{
			mCamera.cancelAutoFocus();
			mCamera.stopPreview();
			mCamera.release();
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			mCamera = null;
			mCanResize = false;
		}
	}

	public void stopPreview()
	{
		if(!mIsWorking)
			return;

		// Hiding the view lets its surface be destroyed, which leads to surfaceDestroyed; that
		// callback clears mIsWorking, not this method.
		mSurfaceView.setVisibility(View.GONE);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if(mCamera == null)
		{
			return;
		}

		// Every surface change stops the preview (its size can't change while it runs), re-applies
		// parameters for the new size and restarts preview and capture.
		mCamera.stopPreview();
		init(new LeadSize(width, height));
				
		// Recomputed on every change because the screen may have rotated since the last
		// configuration.
		mOrientation = getDisplayOrientation(mSurfaceView.getContext(), mCameraId);
		
		mCamera.setDisplayOrientation(mOrientation);
		mCamera.startPreview();
		startCapture();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if(!mIsWorking || mCamera != null)
			return;

		//open the camera
		try
		{
			mCameraId = 0; //default camera
			// Opens the default camera; if that returns null, the highest camera index is tried as
			// a fallback.
			mCamera = Camera.open();

			if(mCamera == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			{
				//try with another camera id
				mCameraId = Camera.getNumberOfCameras() - 1; //latest camera
				mCamera = Camera.open(mCameraId);
			}

			mCamera.setPreviewDisplay(mSurfaceHolder);
			// Set only after the preview display is attached, so the layout listener never
			// reconfigures a camera without a surface.
			mCanResize = true;
		}
		catch(Exception e)
		{
			onError(e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if(!mIsWorking || mCamera == null)
			return;

		mCanResize = false;
		mIsWorking = false;
		
		// If the listener returns false the camera stays open and the caller must call stopCamera;
		// until then surfaceCreated will not open another camera.
		if(mPreviewFrameListener.onStopCapture() == true)
			stopCamera();
	}
	
	/**
	 * onPreviewFrameData returns true to request the next frame after the process delay;
	 * onStopCapture returns true to have the camera released.
	 */
	public static interface CameraPreviewListener
	{
		void onStartCapture(int previewFormat, LeadSize surfaceSize, LeadSize size);

		boolean onPreviewFrameData(byte[] previewBuffer, LeadSize size, int previewFormat); 

		boolean onStopCapture();

		void onPreviewError(Exception error);
	}
}
