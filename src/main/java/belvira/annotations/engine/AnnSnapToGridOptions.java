/*
 * Holds the snap-to-grid settings: the grid stroke, the grid square length, the line spacing,
 * whether snapping is on, whether the grid is shown, and the opacity. Every setter uses the same
 * two-phase notification. It builds one event with BEFORE status and sends it to each registered
 * listener. Only if no listener cancelled it does the setter store the value, switch the same
 * event to AFTER and send it again. Setting a value equal to the current one raises no event.
 * clone copies the values through those setters onto a fresh instance that has no listeners yet.
 */
package belvira.annotations.engine;

import java.util.ArrayList;

import belvira.LeadDoubleTools;
import belvira.LeadLengthD;

public class AnnSnapToGridOptions {

   /**
    * contains relies on equals, so a listener already in the list is not added again and gets each
    * event only once.
    */
   public void addPropertyChanged(AnnPropertyChangedListener listener) {
      if (!listeners.contains(listener)) listeners.add(listener);
   }

   /**
    * The copy starts with an empty listener list, so none of this object's listeners hear the
    * copy's setter events. The grid stroke is assigned by reference, so both objects end up
    * holding the same AnnStroke instance.
    */
   public AnnSnapToGridOptions clone() {
      AnnSnapToGridOptions newObject = new AnnSnapToGridOptions();

      newObject.setGridStroke(getGridStroke());
      newObject.setGridLength(getGridLength());
      newObject.setLineSpacing(getLineSpacing());
      newObject.setEnableSnap(getEnableSnap());
      newObject.setShowGrid(getShowGrid());
      newObject.setOpacity(getOpacity());

      return newObject;
   }

   public boolean getEnableSnap() {
      return enableSnap;
   }

   public int getGridLength() {
      return gridLength;
   }

   public AnnStroke getGridStroke() {
      return gridStroke;
   }

   public int getLineSpacing() {
      return lineSpacing;
   }

   public double getOpacity() {
      return opacity;
   }

   public boolean getShowGrid() {
      return showGrid;
   }

   /** 
    Raises the PropertyChanged event to all registered listeners.
    @param e The event parameters.
   */
   public void onPropertyChanged(AnnPropertyChangedEvent e) {
      // Every listener receives the same event object, so a cancel set by one listener is seen by
      // the later listeners and by the setter, which checks getCancel after this loop.
      for (AnnPropertyChangedListener listener: listeners) listener.propertyChanged(e);
   }

   public void removePropertyChanged(AnnPropertyChangedListener listener) {
      if (listeners.contains(listener)) listeners.remove(listener);
   }

   /** 
    Sets whether drawn and moved objects should be snapped to the grid.
   */
   public void setEnableSnap(boolean value) {
      // For example, calling setEnableSnap(false) on a new object does nothing, because the
      // default is already false; calling it with true raises BEFORE and, if not cancelled, AFTER.
      if (enableSnap != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "EnableSnap", PropertyChangedStatus.BEFORE, enableSnap, value);
         onPropertyChanged(e);
         // A cancelled BEFORE event leaves the field unchanged, and no AFTER event is raised.
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            enableSnap = value;
            onPropertyChanged(e);
         }
      }
   }

   /** 
    Sets the length of the grid square.
    
    The default value is 20.
   */
   public void setGridLength(int value) {
      // No range check is made here, so zero or negative lengths are stored like any other value.
      if (gridLength != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "GridLength", PropertyChangedStatus.BEFORE, gridLength, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            gridLength = value;
            onPropertyChanged(e);
         }
      }
   }

   /** 
    Sets the stroke used for the grid lines.
   */
   public void setGridStroke(AnnStroke value) {
      // The comparison is by reference, so a different stroke object with identical settings still
      // raises events and replaces the current one.
      if (gridStroke != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "GridStroke", PropertyChangedStatus.BEFORE, gridStroke, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            gridStroke = value;
            onPropertyChanged(e);
         }
      }
   }

   /** 
    Sets the spacing of the grid lines.
    
    The default value is 5.
   */
   public void setLineSpacing(int value) {
      if (lineSpacing != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "LineSpacing", PropertyChangedStatus.BEFORE, lineSpacing, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            lineSpacing = value;
            onPropertyChanged(e);
         }
      }
   }

   /** 
    Sets the opacity of the grid lines.
    
    The value must be a value between 0 and 1, inclusive. The default value is 1.
   */
   public void setOpacity(double value) {
      // The range check runs before the equality check, so a value such as 1.5 or -0.1 is passed
      // to ExceptionHelper before anything is compared or stored; 0 and 1 themselves are accepted.
      if (LeadDoubleTools.lessThan(value, 0) || LeadDoubleTools.greaterThan(value, 1)) ExceptionHelper.argumentOutOfRangeException("Opacity", value, "Must be a value greater than or equals to 0 and less than or equals to 1");
      if (opacity != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Opacity", PropertyChangedStatus.BEFORE, opacity, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            opacity = value;
            onPropertyChanged(e);
         }
      }
   }

   /** 
    Sets whether the grid is shown.
   */
   public void setShowGrid(boolean value) {
      if (showGrid != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShowGrid", PropertyChangedStatus.BEFORE, showGrid, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            showGrid = value;
            onPropertyChanged(e);
         }
      }
   }

   private ArrayList<AnnPropertyChangedListener> listeners = new ArrayList<AnnPropertyChangedListener>();
   /**
    * The default grid stroke is a solid blue brush with a thickness of 1.
    */
   private AnnStroke gridStroke = new AnnStroke(new AnnSolidColorBrush("blue"), new LeadLengthD(1d));
   private int gridLength = 20;
   private int lineSpacing = 5;
   private boolean enableSnap = false;
   private boolean showGrid = false;
   private double opacity = 1d;
}
