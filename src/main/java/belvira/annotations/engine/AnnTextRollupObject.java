package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

  /**
   * A note whose text is centred both ways, and which starts out expanded.
   */
  public class AnnTextRollupObject extends AnnNoteObject
  {
    private boolean expanded = true;

    public AnnTextRollupObject()
    {
      super();
      setId(-13);
      // Set the default value.
      this.expanded = true;

      this.setHorizontalAlignment(AnnHorizontalAlignment.CENTER);
      this.setVerticalAlignment(AnnVerticalAlignment.CENTER);
    }

    //return type same as cloned object
    @Override
    public AnnObject create()
    {
      return new AnnTextRollupObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions options, Node data, Document document)
    {
      super.deserialize(options, data, document);

      // The current value is passed as the fallback when the Expanded element is not there.
      this.expanded = AnnXmlHelper.readBooleanElement(document, "Expanded", data, this.expanded);
    }

    /**
     * Gets a value indicating whether the annotation appears expanded or collapsed.
     */
    public boolean getExpanded()
    {
      return this.expanded;
    }

    @Override
    public void serialize(AnnSerializeOptions options, Node data, Document document)
    {
      super.serialize(options, data, document);

      AnnXmlHelper.writeBooleanElement(document, "Expanded", data, this.expanded);
    }

    /**
     * Sets a value indicating whether the annotation appears expanded (true) or collapsed (false).
     * <p>Setting this property raises the "Expanded" property changed event.</p>
     */
    public void setExpanded(boolean value)
    {
      if (this.expanded != value)
      {
        // A listener can cancel in the BEFORE event. In that case the field keeps its old value
        // and no AFTER event is raised.
        AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Expanded", PropertyChangedStatus.BEFORE, this.expanded, value);
        onPropertyChanged(e);
        if (!e.getCancel())
        {
          e.setStatus(PropertyChangedStatus.AFTER);
          this.expanded = value;
          onPropertyChanged(e);
        }
      }
    }

    //return type same as cloned object
    @Override
    public AnnObject clone() {
      AnnTextRollupObject target = (AnnTextRollupObject) super.clone();
      if (target != null)
      {
        target.expanded = this.expanded;
      }
      return target;
    }

    @Override
    public String getFriendlyName() {
        return "Text Rollup";
    }
  }
