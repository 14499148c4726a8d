package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Holds the raw int values used by the effect commands. Most groups are either sequential indices
 * (pick one) or single-bit flags (OR several).
 */
public class DefineConstants {
	/** Anti-alias flags */
	public final static int ANTIALIAS_1 = 0;
	/**
	 * Sequential indices, not bits: ANTIALIAS_2 | ANTIALIAS_3 gives 3, which is ANTIALIAS_DIAG.
	 */
	public final static int ANTIALIAS_2 = 1;
	public final static int ANTIALIAS_3 = 2;
	public final static int ANTIALIAS_DIAG = 3;
	public final static int ANTIALIAS_HORZ = 4;
	public final static int ANTIALIAS_VERT = 5;

	/** Combine Bitmap constants */
	/** Source operation */
	/** Revert source bitmap color bits */
	public final static int CB_SRC_NOT = 0x00000001;
	/** Clear all band bits in source bitmap to 0 */
	public final static int CB_SRC_0 = 0x00000002;
	/** Set all band bits in source bitmap to 1 */
	public final static int CB_SRC_1 = 0x00000003;
	/** Nop, the source bitmap will be untouched */
	public final static int CB_SRC_NOP = 0x00000000;

	/** Source red band operation */
	public final static int CB_SRC_RED = 0x00010000;
	/** Source green band operation */
	public final static int CB_SRC_GREEN = 0x00020000;
	/** Source blue band operation */
	public final static int CB_SRC_BLUE = 0x00030000;

	/** Source master (combined) band operation */
	public final static int CB_SRC_MASTER = 0x00000000;

	/** Result operation */
	/** Revert result bitmap color bits */
	public final static int CB_RES_NOT = 0x00001000;
	/** Set all band bits in result bitmap to 1 */
	public final static int CB_RES_1 = 0x00003000;
	/** Clear all band bits in result bitmap to 0 */
	public final static int CB_RES_0 = 0x00002000;
	/** Do nothing, the result bitmap will be untouched */
	public final static int CB_RES_NOP = 0x00000000;

	/** Result band operation */
	public final static int CB_RES_RED = 0x01000000;
	/**
	 * Band values within a field are 1 to 3, not bits. ORing two of them gives a third: RED |
	 * GREEN equals BLUE.
	 */
	public final static int CB_RES_GREEN = 0x02000000;
	public final static int CB_RES_BLUE = 0x03000000;
	/**
	 * Result master (combined) band operation:- what ever is now in master color
	 * bands
	 */
	public final static int CB_RES_MASTER = 0x00000000;

	/**
	 * Next operations are applied to destination color bits before applying
	 * result operation applied to source color bits combine operation are applied
	 * in that order with result operation: result operation (operation ( source
	 * operation, destination operation))
	 */

	/** Replace colors */
	/**
	 * Do nothing on the destination bitmap, the result will be source operation
	 * result
	 */
	public final static int CB_DST_NOP = 0x00000000;
	/** Revert destination bitmap color bits */
	public final static int CB_DST_NOT = 0x00000010;
	/** Clear all band bits in destination bitmap to 0 */
	public final static int CB_DST_0 = 0x00000020;
	/** Set all band bits in destination bitmap to 1 */
	public final static int CB_DST_1 = 0x00000030;

	/** Destination red band operation */
	public final static int CB_DST_RED = 0x00100000;
	/** Destination green band operation */
	public final static int CB_DST_GREEN = 0x00200000;
	/** Destination blue band operation */
	public final static int CB_DST_BLUE = 0x00300000;
	/** Destination master (combined) band operation */
	public final static int CB_DST_MASTER = 0x00000000;

	/** Raw combine mode bits */
	public final static int CB_RAWCOMBINE = 0x04000000;

	/** Color combine operations */
	/** Boolean AND operations */
	public final static int CB_OP_AND = 0x000000;
	/** Boolean OR operations */
	public final static int CB_OP_OR = 0x000100;
	/** Boolean XOR operations */
	public final static int CB_OP_XOR = 0x000200;

	/** Arithmetic operations */
	public final static int CB_OP_ADD = 0x000300;
	/**
	 * Operation codes are sequential in the 0xF00 field, so only one operation fits in a mask.
	 */
	public final static int CB_OP_MUL = 0x000600;
	public final static int CB_OP_DIVSRC = 0x000700;
	public final static int CB_OP_DIVDST = 0x000800;
	public final static int CB_OP_SUBSRC = 0x000400;
	public final static int CB_OP_SUBDST = 0x000500;
	public final static int CB_OP_ABSDIF = 0x000C00;
	public final static int CB_OP_AVG = 0x000900;
	public final static int CB_OP_MIN = 0x000A00;
	public final static int CB_OP_MAX = 0x000B00;

	/** Do not care */
	public final static int BFLT_DONTCARE = 256;

	/** Border effects. */
	public final static int BORDER_EFFECT_CURVEDIN = 1;
	public final static int BORDER_EFFECT_CURVEDOUT = 2;
	public final static int BORDER_EFFECT_RAISED = 3;

	// / Shadow location
	public final static int BORDER_SHADOW_LEFT = 0;
	public final static int BORDER_SHADOW_RIGHT = 1;
	public final static int BORDER_SHADOW_SURROUND = 2;

	public final static int BORDER_GRAD_INSIDEOUT = 0;
	public final static int BORDER_GRAD_CENTEROUT = 1;
	public final static int BORDER_GRAD_CORNEROUT = 2;

	public static final int BORDER_INSIDE = 0;
	public static final int BORDER_OUTSIDE = 1;

	/** Border Image Styles. */
	// / transparent background
	public final static int BORDER_STYLE_TRANSPARENT = 0;
	// / Opaque color background
	public final static int BORDER_STYLE_OPAQUE = 1;
	// / Gradient background
	public final static int BORDER_STYLE_GRADIENT = 2;
	// / Tiles in the encompassing rectangle
	public final static int BORDER_STYLE_TILES = 3;

	/** Contour flags */
	public static final int CONTOUR_APPROX_COLOR = 4;
	public static final int CONTOUR_LINK_BLACKWHITE = 1;
	public static final int CONTOUR_LINK_COLOR = 3;
	public static final int CONTOUR_LINK_GRAY = 2;
	public static final int CONTOUR_THIN = 0;

	/** Cubism flags and options. */
	public final static int CUB_BKG = 0x01;
	public final static int CUB_COLOR = 0x02;
	public final static int CUB_SQR = 0x10;
	public final static int CUB_RECT = 0x20;
	public final static int CUB_RAND = 0x100;
	public final static int CUB_ORNT = 0x200;

	public final static int DEFAULT_DELTADIRECTION = 35;
	public final static int DEFAULT_MAXIMUMERROR = 5;
	public final static int DEFAULT_THRESHOLD = 15;

	// / Deinterlace flags and options
	public final static int DEINTERLACE_NORMAL = 1;
	public final static int DEINTERLACE_SMOOTH = 2;
	/**
	 * NORMAL/SMOOTH use the low bits and ODD/EVEN sit at 0x10/0x20, so one of each can be
	 * combined, e.g. SMOOTH | EVEN = 0x22.
	 */
	public final static int DEINTERLACE_ODD = 0x10;
	public final static int DEINTERLACE_EVEN = 0x20;

	/** Display flags and options */
	public final static int DSPL_STRETCH = 0x10; // / picture is stretched
	/**
	 * Tiling is 0, so it applies whenever the stretch bit is clear.
	 */
	public final static int DSPL_TILE = 0; // / picture is tiled

	// / Edge, emboss, esplotch and splotch effect action
	public final static double ANGLE_COEF = 100.;
	public final static int EDGE_BIAS = 0;
	public final static double EDGE_COEF = 100.;
	public final static int EDGE_SOFT = 0;
	public final static int EDGE_SOLID = 1;

	// / Edge gradient flags
	public final static int EDG_GRADIENT_N = 1025;
	public final static int EDG_GRADIENT_NE = 1026;
	public final static int EDG_GRADIENT_E = 1027;
	public final static int EDG_GRADIENT_SE = 1028;
	public final static int EDG_GRADIENT_S = 1029;
	public final static int EDG_GRADIENT_SW = 1030;
	public final static int EDG_GRADIENT_W = 1031;
	public final static int EDG_GRADIENT_NW = 1032;

	// / Edge Laplace flags
	public final static int EDG_LAPLACE_1 = 769;
	public final static int EDG_LAPLACE_2 = 770;
	public final static int EDG_LAPLACE_3 = 771;
	public final static int EDG_LAPLACE_DIAG = 772;
	public final static int EDG_LAPLACE_HORZ = 773;
	public final static int EDG_LAPLACE_VERT = 774;

	// / Edge Prewitt flags
	public final static int EDG_PREWITT_ALL = 515;
	public final static int EDG_PREWITT_HORZ = 514;
	public final static int EDG_PREWITT_VERT = 513;

	// / Edge Sobel flags
	public final static int EDG_SOBEL_ALL = 259;
	public final static int EDG_SOBEL_HORZ = 258;
	public final static int EDG_SOBEL_VERT = 257;

	// / Emboss flags
	public final static int EMBOSS_N = 0;
	public final static int EMBOSS_NE = 1;
	public final static int EMBOSS_E = 2;
	public final static int EMBOSS_SE = 3;
	public final static int EMBOSS_S = 4;
	public final static int EMBOSS_SW = 5;
	public final static int EMBOSS_W = 6;
	public final static int EMBOSS_NW = 7;
	/**
	 * 128 is half of the 8-bit range 0-255 and 32768 half of the 16-bit range.
	 */
	public final static int EMBOSS_BIAS8 = 128;
	public final static int EMBOSS_BIAS16 = 32768;
	public final static double EMBOSS_COEF = 100.;

	// / Emboss splotch flags
	public final static int EMBOSS_SPLOTCH_BIAS8 = 128;
	public final static int EMBOSS_SPLOTCH_BIAS16 = 32768;
	public final static double EMBOSS_SPLOTCH_COEF = 100.0;

	/** options for fading */
	public static final int FADE_OUTER = 0x01;
	public static final int FADE_DUMPFILL = 0x02;
	public static final int FADE_FILLCOLOR_START = 0x04;
	public static final int FADE_NOTRANSPARENCY = 0x10;
	public static final int FADE_WHITETOBLACK = 0x08;
	public static final int FADE_TRANSPARENCY_DUMPCOLOR = 0x20;

	/** Fill options */
	public static final int FILL_CLR = 0;
	public static final int FILL_NOCHG = 2;
	public static final int FILL_ROT = 0;
	public static final int FILL_RPT = 1;
	public static final int FILL_WOUTROT = 16;
	public static final int FILL_WRAP = 3;

	/** Filter curve flags */
	public static final int FLT_EXP = 0;
	public static final int FLT_LN = 1;
	public static final int FLT_LINEAR = 2;
	public static final int FLT_SIGMOID = 3;
	/**
	 * A bit above the curve types 0-3; OR it with one type, e.g. FLT_LN | FLT_SIGNED = 17.
	 */
	public static final int FLT_SIGNED = 16;

	// Frame options
	public final static int FRAME_INSIDE = 0x00;
	public final static int FRAME_OUTSIDE = 0x01;
	public static final int FRAME_QUALITY_LOW = 0;
	public static final int FRAME_QUALITY_HIGH = 1;

	/** Special line and pixel options */
	public static final int FIRST_PIXEL = 0;
	public static final int FIRST_LINE = 0;
	public static final int NO_LINE_READ = -1000;

	// / Color spaces
	public final static int GRAY_SPACE = 0x04;
	public final static int RGB_SPACE = 0x01;
	public final static int YUV_SPACE = 0x02;

	// Curve types
	public final static int GUB_CURVE = 0;
	public final static int GUB_LINEAR = 1;

	/** Picturize Bitmap flags */
	public static final int PICTURIZE_LOADALL = 0x0001;
	public static final int PICTURIZE_RESIZE = 0x0002;
	public static final int PICTURIZE_RESAMPLE = 0x0004;
	public static final int PICTURIZE_ONCE = 0x0010;
	public static final int PICTURIZE_EQUALUSAGE = 0x0020;
	public static final int PICTURIZE_BESTFIT = 0x0040;
	

	/** Contour Region Flags */
	public static final int RGNCONTOUR_ALL = 0;
	public static final int RGNCONTOUR_OUTSIDE = 1;
	
	/** Region contract constants */
	public static final int RGN_EXPAND = 1;
	public static final int RGN_CONTRACT = 2;

	// / Splotch flags
	public final static int SPLOTCH_BIAS = 0;
	public final static double SPLOTCH_COEF = 100.0;

	/**
	 * Sequential indices 0 to 3, one per effect.
	 */
	public final static int MSKC_EMBOSS = 0x00000000;
	public final static int MSKC_EDGE = 0x00000001;
	public final static int MSKC_ESPLOTCH = 0x00000002;
	public final static int MSKC_SPLOTCH = 0x00000003;

	public final static int L_SRC_COPY = 0x00000120;

	public final static int UD_SUM = 0;
	public final static int UD_MAX = 1;
	public final static int UD_MIN = 2;

	private int intValue;
	private static HashMap<Integer, DefineConstants> mappings;

	private static HashMap<Integer, DefineConstants> getMappings() {
		if (mappings == null) {
			synchronized (DefineConstants.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, DefineConstants>();
				}
			}
		}
		return mappings;
	}

	private DefineConstants(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static DefineConstants forValue(int value) {
		return getMappings().get(value);
	}
}
