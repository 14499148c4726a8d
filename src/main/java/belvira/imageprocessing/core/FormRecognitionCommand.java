package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Finds which of the added master forms the image is a filled copy of, and how it is aligned to
 * that master.
 */
public class FormRecognitionCommand extends RasterCommand {

    private List<RasterImage> _masterImages;

    private List<byte[]> _masterData;

    private List<IdentificationResult> _formRecognitionResult;

    private List<Integer> _candidatesIndex;

    private List<Integer> _otherCandidatesIndex;

    /**
     * Creates a new FormRecognitionCommand with no masters.
     */
    public FormRecognitionCommand() {
        _masterImages = new ArrayList<RasterImage>();
        _masterData = new ArrayList<byte[]>();
    }

    /**
     * Adds a master form; the engine analyses its image.
     *
     * @param image The master image.
     */
    public void addMasterForm(RasterImage image) {
        _masterImages.add(image);
        _masterData.add(null);
    }

    /**
     * Adds a master form whose image information was stored before.
     *
     * @param image The master image.
     * @param data  The stored image information.
     */
    public void addMasterFormFromXMLData(RasterImage image, byte[] data) {
        _masterImages.add(image);
        _masterData.add(data);
    }

    /**
     * Gets the masters matched by the last successful run; master indexes follow the order the
     * masters were added.
     *
     * @return The matches, or null when none was found.
     */
    public List<IdentificationResult> getFormRecognitionResult() {
        return _formRecognitionResult;
    }

    /**
     * Gets the indexes of the masters most like the image.
     *
     * @return The indexes, or null.
     */
    public List<Integer> getCandidatesIndex() {
        return _candidatesIndex;
    }

    /**
     * Gets the indexes of the masters most like the image when no master passed the alignment
     * checks.
     *
     * @return The indexes, or null.
     */
    public List<Integer> getOtherCandidatesIndex() {
        return _otherCandidatesIndex;
    }

    private static List<Integer> toIndexes(byte[] indexes) {
        if (indexes == null) {
            return null;
        }
        List<Integer> list = new ArrayList<Integer>();
        for (byte index : indexes) {
            list.add(index & 0xFF);
        }
        return list;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        _formRecognitionResult = null;
        _candidatesIndex = null;
        _otherCandidatesIndex = null;

        long[] masterBitmaps = new long[_masterImages.size()];
        for (int i = 0; i < masterBitmaps.length; i++) {
            masterBitmaps[i] = _masterImages.get(i).getCurrentBitmapHandle();
        }

        try {
            IntIdentificationResult result = new IntIdentificationResult();
            int ret = ltimgcor.FormRecognition(bitmap, masterBitmaps, _masterData.toArray(new byte[0][]), result);
            if (ret == L_ERROR.SUCCESS.getValue()) {
                // MasterFormIdx is -1 when no master was selected.
                if (result.MasterFormIdx >= 0) {
                    IdentificationResult found = new IdentificationResult();
                    found.setMasterImageIndex(result.MasterFormIdx);
                    found.setMasterImage(_masterImages.get(result.MasterFormIdx));
                    if (result.IsAlignmentFound != null && result.IsAlignmentFound.length > 0) {
                        found.setAligmentAvailable(result.IsAlignmentFound[0] != 0);
                        found.setScale(result.Scale[0]);
                        found.setHorizontalShift(result.HorizShift[0]);
                        found.setVerticalShift(result.VertShift[0]);
                    }
                    _formRecognitionResult = new ArrayList<IdentificationResult>();
                    _formRecognitionResult.add(found);
                }
                _candidatesIndex = toIndexes(result.OtherCandidates);
                _otherCandidatesIndex = toIndexes(result.OtherCandidates_IfFailed);
            }
            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Form Recognition";
    }
}
