/*
 * Static helpers shared by the document writers: checks of platform and format support, color
 * conversion between HTML strings and ARGB values, and mapping of booleans to and from integer
 * flags. getSupportedDocumentFormats calls checkPlatformSupport with false, so it returns a list
 * instead of throwing. checkFormatSupport builds that list anew on each call and tests membership.
 */
package belvira.document.writer;

import java.util.ArrayList;
import java.util.List;

import belvira.Platform;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.codecs.RasterCodecs;

public class InternalTools {

	public static boolean checkFormatSupport(DocumentFormat format) {
		return getSupportedDocumentFormats().contains(format);
	}

	/**
	 * On Windows this returns true whatever fReportError is. Elsewhere the flag chooses between
	 * throwing FEATURE_NOT_SUPPORTED and returning false.
	 */
	public static boolean checkPlatformSupport(boolean fReportError) {
		if (Platform.isWindows()) {
			return true;
		}
		if (fReportError) {
			throw new RasterException(RasterExceptionCode.FEATURE_NOT_SUPPORTED);
		}
		else {
			return false;
		}
	}

	public static int convertClrValFromString(String color) {
		return RasterColor.fromHtml(color).toArgb();
	}

	/**
	 * Each call returns a new list. On Windows it holds every DocumentFormat constant except USER,
	 * in declaration order. Elsewhere it holds the ten formats listed below.
	 */
	public static List<DocumentFormat> getSupportedDocumentFormats() {
		List<DocumentFormat> supportedFormats = new ArrayList<DocumentFormat>();

		// On Windows all formats are supported, otherwise only a fixed subset
		//
		if (checkPlatformSupport(false)) {
			for (DocumentFormat docFormat : DocumentFormat.class.getEnumConstants()) {
				// Exclude the user format type on Java
				//
				if (docFormat != DocumentFormat.USER)
					supportedFormats.add(docFormat);
			}
		}
		else {
			supportedFormats.add(DocumentFormat.LTD);
			supportedFormats.add(DocumentFormat.PDF);
			supportedFormats.add(DocumentFormat.RTF);
			supportedFormats.add(DocumentFormat.HTML);
			supportedFormats.add(DocumentFormat.TEXT);
			supportedFormats.add(DocumentFormat.DOCX);
			supportedFormats.add(DocumentFormat.PUB);
			supportedFormats.add(DocumentFormat.MOB);
			supportedFormats.add(DocumentFormat.SVG);
			supportedFormats.add(DocumentFormat.ALTO_XML);
		}

		return supportedFormats;
	}

	public static String toColorString(RasterColor color) {
		return color.toString();
	}

	public static void useRasterCodecs() {
		new RasterCodecs();
	}

	/**
	 * True maps to 1 and false to 0. LM_UM2M_BOOL accepts any nonzero value as true, so 2 reads as
	 * true and comes back as 1.
	 */
	public static int LM_M2UM_BOOL(boolean value) {
		return value ? 1 : 0;
	}

	public static boolean LM_UM2M_BOOL(int value) {
		return value != 0;
	}
}
