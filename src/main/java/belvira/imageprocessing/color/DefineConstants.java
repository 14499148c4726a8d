/*
 * Holds the integer codes that the color commands and their enums pass to native routines, grouped
 * by the option each group selects. Some groups count up from zero and pick a single choice.
 * Others give each member its own bit or hex digit, so that members can be OR'd together. Several
 * groups reuse the same numbers, so a raw value has meaning only alongside the parameter it is
 * passed in.
 */
package belvira.imageprocessing.color;

public class DefineConstants
{
	// Auto-Corrected Types
	public static final int AUTO_LEVEL = 0x00000001;
	/**
	 * AUTO_INTENSITY is 3, the OR of AUTO_LEVEL and AUTO_CONTRAST, so these codes are single
	 * choices, not combinable bits.
	 */
	public static final int AUTO_CONTRAST = 0x00000002;
	public static final int AUTO_INTENSITY = 0x00000003;
	public static final int AUTO_NOPROCESS = 0x00000004;

	// Adaptive Contrast Enhancement Types
	public static final int ACE_EXP = 0x00000001;
	public static final int ACE_LIN =  0x00000002;

	// Color channel constant .
	public static final int CHANNEL_MASTER  = 0x00000000;
	/**
	 * CHANNEL_MASTER is 0 and red, green and blue follow as 1 to 3, one channel per value; the
	 * LEVEL and IDB_CHANNEL groups below give the same colors separate bits instead.
	 */
	public static final int CHANNEL_RED   =   0x00000001;
	public static final int CHANNEL_GREEN   = 0x00000002;
	public static final int CHANNEL_BLUE   =  0x00000003;

	// Selective color constants
	public static final int SELCLR_RED           =0x00000000;
	public static final int SELCLR_YELLOW        =0x00000001;
	public static final int SELCLR_GREEN         =0x00000002;
	public static final int SELCLR_CYAN          =0x00000003;
	public static final int SELCLR_BLUE          =0x00000004;
	public static final int SELCLR_MAGENTA       =0x00000005;
	public static final int SELCLR_WHITE         =0x00000006;
	public static final int SELCLR_NEUTRAL       =0x00000007;
	public static final int SELCLR_BLACK         =0x00000008;

	// Default clip and gamma values
	public static final int DEFAULT_BLACK_CLIP = 50;
	public static final int DEFAULT_WHITE_CLIP = 50;
	public static final int DEFAULT_GAMMA = 100;

	// Histogram bit flags
	public static final int HIST_LOWHIGH_BITS =    0x00000000;
	public static final int HIST_ALL_BITS     =    0x00000010;

	// Duotone and multitone flags
	public static final int DT_LINEAR         =    0x00000000;
	/**
	 * Values repeat across meanings: DT_LINEAR, DT_MONOTONE and DT_MIX are all 0, and DT_DUOTONE,
	 * DT_REPLACE and DT_USERDEFINE are all 1; each enum that wraps them keeps its own lookup map,
	 * so the repeats never collide.
	 */
	public static final int DT_DUOTONE        =    0x00000001;
	public static final int DT_REPLACE        =    0x00000001;
	public static final int DT_MONOTONE        =   0x00000000;
	public static final int DT_MIX             =   0x00000000;
	public static final int DT_TRITONE        =    0x00000002;
	public static final int DT_QUADTONE       =    0x00000003;
	public static final int DT_USERDEFINE     =    0x00000001;

	//Color Separation
	public static final int COLORSEP_RGB         = 0x00000000;
	/**
	 * COLORSEP codes run 0 to 9 and the CLTH space codes 0 to 7 in a different order, e.g. HSV is
	 * 2 here but CLTH_HSV_SPACE is 1, so the two groups are not interchangeable.
	 */
	public static final int COLORSEP_CMYK        = 0x00000001;
	public static final int COLORSEP_HSV         = 0x00000002;
	public static final int COLORSEP_HLS         = 0x00000003;
	public static final int COLORSEP_CMY         = 0x00000004;
	public static final int COLORSEP_YUV         = 0x00000005;
	public static final int COLORSEP_XYZ         = 0x00000006;
	public static final int COLORSEP_LAB         = 0x00000007;
	public static final int COLORSEP_YCrCb       = 0x00000008;
	public static final int COLORSEP_SCT         = 0x00000009;


	//Color Space grouping
	public static final int CLTH_RGB_SPACE        =   0x00000000;
	public static final int CLTH_HSV_SPACE        =   0x00000001;
	public static final int CLTH_HLS_SPACE        =   0x00000002;
	public static final int CLTH_XYZ_SPACE        =   0x00000003;
	public static final int CLTH_YCrCb_SPACE      =   0x00000004;
	public static final int CLTH_YUV_SPACE        =   0x00000005;
	public static final int CLTH_LAB_SPACE        =   0x00000006;
	public static final int CLTH_CMY_SPACE       =   0x00000007;


	//Color Type grouping
	public static final int CLTH_TYP_BANDPASS  =    0x00000000;
	public static final int CLTH_TYP_BANDREJECT  =  0x00000001;

	//Clipped Value
	public static final int CLTH_VALUE_MIN      =   0x00000000;
	public static final int CLTH_VALUE_MAX      =   0x00000100;
	public static final int CLTH_VALUE_CLAMP  =     0x00000200;

	//Modification type
	public static final int CLTH_MOD_CHANNEL      = 0x00000000;
	public static final int CLTH_MOD_ALL    =       0x00000010;

	public static final int GRAY_SPACE=  4;

	/**
	 * YUV_SPACE (2) and RGB_SPACE (1) are the codes GammaCorrectExtendedCommandType carries to the
	 * native extended gamma call.
	 */
	public static final int YUV_SPACE=2;
	public static final int YUV_CHANNELS=3 ;

	public static final int RGB_SPACE =1;

	//Reordering Swap Flags
	public static final int SWAP_RG  =           0x00000001;
	/**
	 * The swap flags are the distinct bits 1, 2, 4, 8 and 16, so any set of them ORs into one int
	 * without overlap.
	 */
	public static final int SWAP_RB  =           0x00000002;
	public static final int SWAP_GB  =           0x00000004;
	public static final int SWAP_RGBR=           0x00000008;
	public static final int SWAP_RBGR=           0x00000010;

	//Color Remapping Flags
	public static final int REMAP_NORMAL      =  0x00000100;
	public static final int REMAP_CHANGEHIGHBIT =0x00000010;


	//Levels Flags
	public static final int LEVEL_MASTER =    0x00001000;
	/**
	 * Red, green, blue and master each sit in their own hex digit (0x1, 0x10, 0x100, 0x1000); red
	 * plus blue, for example, is 0x101.
	 */
	public static final int LEVEL_RED    =    0x00000001;
	public static final int LEVEL_GREEN  =    0x00000010;
	public static final int LEVEL_BLUE   =    0x00000100;

	//Saturation Methods Flags
	public static final int SGM_RGB=           1;
	/**
	 * SGM_NGTV_UV is 16, a bit above every method code from 1 to 5, so it can be OR'd onto one of
	 * them, e.g. SGM_UV with it gives 21.
	 */
	public static final int SGM_Y  =           2;
	public static final int SGM_U  =           3;
	public static final int SGM_V  =           4;
	public static final int SGM_UV  =          5;
	public static final int SGM_NGTV_UV  =     16;

	//Channel flags
	public static final int IDB_CHANNEL_MASTER = 0x00000000;
	/**
	 * These match the red, green and blue LEVEL values, but master here is 0, meaning no color bit
	 * is set rather than a bit of its own.
	 */
	public static final int IDB_CHANNEL_RED = 0x00000001;
	public static final int IDB_CHANNEL_GREEN = 0x00000010;
	public static final int IDB_CHANNEL_BLUE = 0x00000100;

	//Color Sampling Flags
	public static final int SAMP_LOW     = 0x00000010;
	/**
	 * Band codes 0x10 to 0x30 use the second hex digit and color codes 1 to 4 the first, so one of
	 * each fits in a single value, e.g. SAMP_MID with SAMP_BLUE is 0x23.
	 */
	public static final int SAMP_MID     = 0x00000020;
	public static final int SAMP_HIGH    = 0x00000030;
	public static final int SAMP_RED     = 0x00000001;
	public static final int SAMP_GREEN   = 0x00000002;
	public static final int SAMP_BLUE    = 0x00000003;
	public static final int SAMP_RGB     = 0x00000004;

	//Ordered Dithering Flags
	public static final int RP_ORDEREDNORMAL  =0x00000000;
    public static final int RP_ORDEREDINVERSE =0x00000001;

	//BitmapCombine Flags
	public static final int BC_AVG             =1;
	public static final int BC_ADD             =2;
	public static final int BC_AVGWEIGHTED     =3;
	public static final int BC_ADDWEIGHTED     =4;

	//Math function types
	public static final int MF_SQR        =0x00000000;
	public static final int MF_LOG        =0x00000001;
	public static final int MF_SQRT       =0x00000002;
	public static final int MF_SIN        =0x00000003;
	public static final int MF_COS        =0x00000004;

	// Math and logic operation flags
    public static final int AML_OP_AND = 0;
    /**
     * Operations use the 0x0F00 digit, with AND as 0; the VALUE modifiers below use the 0x00F0
     * digit and the RES modifiers the 0xF000 digit, so one of each combines without overlap, e.g.
     * ADD with VALUE_NOT and RES_1 is 0x3310.
     */
    public static final int AML_OP_OR = 0x00000100;
    public static final int AML_OP_XOR = 0x00000200;
    public static final int AML_OP_ADD = 0x00000300;
    public static final int AML_OP_SUBFACT = 0x00000400;
    public static final int AML_OP_DIVFACT = 0x00000800;
    public static final int AML_OP_MUL = 0x00000700;
    public static final int AML_OP_ABSDIF = 0x00000600;
    public static final int AML_OP_SUBVALUE = 0x00000500;
    public static final int AML_OP_DIVVALUE = 0x00000900;
    public static final int AML_OP_MIN = 0x00000B00;
    public static final int AML_OP_MAX = 0x00000C00;
    public static final int AML_OP_AVG = 0x00000A00;

    public static final int AML_VALUE_NOP = 0;
    public static final int AML_VALUE_NOT = 0x00000010;
    public static final int AML_VALUE_0 = 0x00000020;
    public static final int AML_VALUE_1 = 0x00000030;

    public static final int AML_RES_NOP = 0;
    public static final int AML_RES_NOT = 0x00001000;
    public static final int AML_RES_0 = 0x00002000;
    public static final int AML_RES_1 = 0x00003000;
}
