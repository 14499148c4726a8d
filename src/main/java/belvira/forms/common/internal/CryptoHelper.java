/*
 * Provides static helpers that convert text to UTF-8 bytes and back, gzip byte arrays in memory
 * and unzip them again, and run AES in CBC mode without padding. Encrypt and decrypt both build a
 * cipher through createCipher from a key string and a sixteen-character initialization-vector
 * string. Both then zero-fill the input to a 16-byte multiple with padToBlockSize and call
 * doFinal. Compression and decompression hand null or empty input back unchanged and rethrow any
 * failure as RasterException. Null data gives null from the conversion and crypto methods.
 */
package belvira.forms.common.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import belvira.ArgumentNullException;
import belvira.RasterException;

public class CryptoHelper
{
	public enum CryptoTransformType
	{
		ENCRYPTOR,
		DECRYPTOR
	}
	
	/**
	 * Key and IV bytes come from String.getBytes with the platform charset, so the key must encode
	 * to 16, 24 or 32 bytes and the IV to 16. Exceptions are printed and not rethrown, so the
	 * caller gets whatever cipher exists at that point.
	 */
	private static Cipher createCipher(boolean highLevel, int cipherMode, String key, String initVector) 
	{
        Cipher cipher = null;
        try 
        {
        	cipher = Cipher.getInstance("AES/CBC/NOPADDING");
        	byte[] keyBytes = key.getBytes();
        	byte[] ivBytes = initVector.getBytes();
        	SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        	IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        	cipher.init(cipherMode, keySpec, ivSpec);
        } 
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
        return cipher;
	}
	
	public static byte[] compress(byte[] data)
	{
		byte[] resultData = data;
		if(data != null && data.length != 0)
		{
			try
			{
				ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
				GZIPOutputStream stream = new GZIPOutputStream(byteOutput);
				   
				stream.write(data);
				// Closing the gzip stream writes the last deflated bytes and the trailer, so it
				// must happen before toByteArray reads the buffer.
				stream.close();
				byteOutput.close();
				resultData = byteOutput.toByteArray();
			}
			catch (Throwable e)
			{
				throw RasterException.fromThrowable(e);
			}
		}
		return resultData;
	}
	
	public static String dataToText(byte[] data)
	{
		String result = null;
		if(data == null)
			return result;
		
		if(data.length == 0)
		{
			result = "";
			return result;
		}
		
		// The length argument works out to data.length, so the whole array is decoded; malformed
		// UTF-8 becomes replacement characters rather than an error.
		result = new String(data, 0, data.length - 1 + 1, StandardCharsets.UTF_8);
		
		return result;
	}
	
	public static byte[] decompress(byte[] data)
	{
		byte[] resultData = data;
		
		if(data != null && data.length != 0)
		{
			try 
			{
				
				ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
				try (ByteArrayInputStream byteInput = new ByteArrayInputStream(data))
				{
					try (GZIPInputStream isStream = new GZIPInputStream(byteInput))
					{
						byte[] buffer = new byte[256];
						int read;
						// Copies 256-byte chunks until read returns -1; input that is not gzip
						// fails when the stream opens and surfaces as RasterException.
						while((read = isStream.read(buffer)) >= 0)
						   byteOutput.write(buffer, 0, read);
						resultData = byteOutput.toByteArray();
					}
					
				}
				finally
				{
					byteOutput.close();
				}				
			} 
			catch (Throwable e) 
			{
				throw RasterException.fromThrowable(e);
			}
		}
		return resultData;	
	}
	
	public static byte[] decrypt(boolean highLevel, String key, byte[] data) throws BadPaddingException, IllegalBlockSizeException
	{
		if(key == null)
			throw new ArgumentNullException("key");
		
		if(data == null)
			return null;
		
		final String initVector = "0000000000000000";

		Cipher cipher = createCipher(highLevel, Cipher.DECRYPT_MODE, key, initVector);
		
		// The zero padding is never stripped after decryption, so a 20-byte plaintext encrypted to
		// 32 bytes decrypts back to 32 bytes, ending in 12 zero bytes.
		byte[] newData = padToBlockSize(data);
		
		return cipher.doFinal(newData);

	}
	
	/**
	 * Sixteen ASCII characters, so under getBytes it yields a 128-bit AES key.
	 */
	public static final String DefaultKey = "YOUR_AES_KEY_16B";
	
	public static final String IV = "0000000000000000";
	
	public static byte[] encrypt(boolean highLevel, String key, byte[] data)
	{
		if(key == null)
			throw new ArgumentNullException("key");
		
		if(data == null)
			return null;
		
		Cipher cipher = createCipher(highLevel, Cipher.ENCRYPT_MODE, key, IV);
		
		byte[] newData = padToBlockSize(data);
		
		try
		{
			// Cipher failures are wrapped in RuntimeException here, whereas decrypt lets
			// BadPaddingException and IllegalBlockSizeException propagate.
			return cipher.doFinal(newData);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public static byte[] textToData(String text) 
	{
		byte[] returnData = null;
		if(text == null)
			return returnData;
				
		if(text.length() == 0)
			return new byte[0];
		
		try
		{
			return text.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	// Zero-pads the data up to a multiple of the AES block size (the cipher uses no padding)
	private static byte[] padToBlockSize(byte[] data)
	{
		byte[] returnData = data;
		final int blockSize = 16;
		// Example: 20 bytes rounds up to 32, with the copy's last 12 bytes left zero. An input
		// that already has a 16-byte multiple length, including an empty array, is returned as the
		// same array instance.
		if(data.length % blockSize != 0)
		{
			int newLength = data.length;
			while(newLength % blockSize != 0)
				newLength++;
			returnData = new byte[newLength];
			System.arraycopy(data, 0, returnData, 0, data.length);
		}
		return returnData;
	}
}
