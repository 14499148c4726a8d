/*
 * Exposes Excel loading switches as boolean properties that keep no state of their own. Each one
 * is a single bit mask in the uFlags of the ExcelOptions reached through the owner's thread data
 * load settings. Getters test the live bits and setters rewrite them, so every change lands
 * directly in the owner's settings. copy moves the bits to another owner's settings, and readXml
 * and writeXml move them to and from a string map under Excel.Load keys.
 */
package belvira.codecs;

import java.util.Map;

public class CodecsExcelLoadOptions {

   /**
    * Every property resolves through this owner on each call, so the owner, its thread data, load
    * settings and ExcelOptions must all be non-null before any getter or setter runs.
    */
   private CodecsOptions owner;

   public CodecsExcelLoadOptions(CodecsOptions owner) {
      this.owner = owner;
   }

   /**
    * The new instance writes to the passed owner's flags, so each setter call here copies one bit
    * from this owner's settings into that owner's; with the same owner the flags end unchanged.
    */
   public CodecsExcelLoadOptions copy(CodecsOptions owner) {
      CodecsExcelLoadOptions copyOptions = new CodecsExcelLoadOptions(owner);
      copyOptions.setMultiPageSheet(isMultiPageSheet());
      copyOptions.setDisableCellClipping(getDisableCellClipping());
      copyOptions.setShowHiddenSheets(getShowHiddenSheets());
      copyOptions.setMultiPageUseSheetWidth(getMultiPageUseSheetWidth());
      copyOptions.setPageOrderDownThenOver(getPageOrderDownThenOver());
      copyOptions.setMultiPageEnableMargins(getMultiPageEnableMargins());
      copyOptions.setShowGridLines(getShowGridLines());
      return copyOptions;
   }

   /**
    * Masks used: 1 multi-page sheet, 2 disable clipping, 4 hidden sheets, 8 sheet width, 16
    * down-then-over, 32 margins, 64 grid lines; with uFlags 5 only masks 1 and 4 are set.
    */
   public boolean getDisableCellClipping() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 2);
   }

   public boolean getMultiPageEnableMargins() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 32);
   }

   public boolean getMultiPageUseSheetWidth() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 8);
   }

   public boolean getPageOrderDownThenOver() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 16);
   }

   public boolean getShowGridLines() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 64);
   }

   public boolean getShowHiddenSheets() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 4);
   }

   public boolean isMultiPageSheet() {
      return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.ExcelOptions.uFlags, 1);
   }

   /**
    * Each read supplies the flag's current value as readOption's default, and its result is
    * written into the owner's flags at once.
    */
   public void readXml(Map<String, String> options) {
      setMultiPageSheet(CodecsOptionsSerializer.readOption(options, "Excel.Load.MultiPageSheet", isMultiPageSheet()));
      setDisableCellClipping(CodecsOptionsSerializer.readOption(options, "Excel.Load.DisableCellClipping", getDisableCellClipping()));
      setShowHiddenSheets(CodecsOptionsSerializer.readOption(options, "Excel.Load.ShowHiddenSheets", getShowHiddenSheets()));
      setMultiPageUseSheetWidth(CodecsOptionsSerializer.readOption(options, "Excel.Load.MultiPageUseSheetWidth", getMultiPageUseSheetWidth()));
      setPageOrderDownThenOver(CodecsOptionsSerializer.readOption(options, "Excel.Load.PageOrderDownThenOver", getPageOrderDownThenOver()));
      setMultiPageEnableMargins(CodecsOptionsSerializer.readOption(options, "Excel.Load.MultiPageEnableMargins", getMultiPageEnableMargins()));
   }

   public void setDisableCellClipping(boolean value) {
      // Setters fetch the shared FILEEXCELOPTIONS object and store back into its uFlags the word
      // Tools.setFlag1 returns for their own mask, here 2.
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 2, value);
   }

   public void setMultiPageEnableMargins(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 32, value);
   }

   public void setMultiPageSheet(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 1, value);
   }

   public void setMultiPageUseSheetWidth(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 8, value);
   }

   public void setPageOrderDownThenOver(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 16, value);
   }

   public void setShowGridLines(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 64, value);
   }

   public void setShowHiddenSheets(boolean value) {
      FILEEXCELOPTIONS fileExcelOptions = owner.getThreadData().pThreadLoadSettings.ExcelOptions;
      fileExcelOptions.uFlags = Tools.setFlag1(fileExcelOptions.uFlags, 4, value);
   }

   /**
    * Uses the same keys readXml reads, so a map filled here can be passed to readXml on another
    * instance to restore these flags.
    */
   public void writeXml(Map<String, String> options) {
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.MultiPageSheet", isMultiPageSheet());
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.DisableCellClipping", getDisableCellClipping());
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.ShowHiddenSheets", getShowHiddenSheets());
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.MultiPageUseSheetWidth", getMultiPageUseSheetWidth());
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.PageOrderDownThenOver", getPageOrderDownThenOver());
      CodecsOptionsSerializer.writeOption(options, "Excel.Load.MultiPageEnableMargins", getMultiPageEnableMargins());
   }

}
