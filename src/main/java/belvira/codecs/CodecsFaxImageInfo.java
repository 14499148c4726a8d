/*
 * Wraps file info and reports compression by testing mask 64 of its Flags.
 */
package belvira.codecs;

public class CodecsFaxImageInfo {

   public CodecsFaxImageInfo(FILEINFO fileInfo) {
      this._fileInfo = fileInfo;
   }

   private FILEINFO _fileInfo;

   public boolean isCompressed() {
      return Tools.isFlagged(_fileInfo.Flags, 64);
   }
}
