/*
 * Mutable descriptor for one kind of annotation tool. It bundles a numeric id and name, a template
 * annotation object and its renderer, the designer classes for drawing, editing and running, and
 * toolbar, cursor and context-menu values held as untyped Object. Every field is a plain getter
 * and setter pair with no validation, so callers keep the fields consistent with each other.
 * Defaults are group name "Main", next number 1 and rotate thumbs on; the rest start as null or
 * zero.
 */
package belvira.annotations.automation;

import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.IAnnObjectRenderer;

public class AnnAutomationObject
{
   private int id;
   private String name;
   private String groupName = "Main";

   private AnnObject objectTemplate;
   private IAnnObjectRenderer renderer;

   /**
    * Held as Class references rather than instances; nothing here creates a designer from them.
    */
   private Class<?> drawDesignerType;
   private Class<?> editDesignerType;
   private Class<?> runDesignerType;

   /**
    * Typed as Object, so these setters accept any value and no type check happens here.
    */
   private Object toolBarImage;
   private Object drawCursor;
   private Object contextMenu;
   private String toolBarToolTipText;
   private String labelTemplate;
   /**
    * Starts at 1; the setter takes any int, including zero or negatives, because nothing here
    * checks it.
    */
   private int nextNumber = 1;

   private Object userData;
   /**
    * Defaults to true until setUseRotateThumbs changes it.
    */
   private boolean useRotateThumbs = true;

   public Object getContextMenu()
   {
      return contextMenu;
   }

   public Object getDrawCursor()
   {
      return drawCursor;
   }

   public Class<?> getDrawDesignerType()
   {
      return drawDesignerType;
   }

   public Class<?> getEditDesignerType()
   {
      return editDesignerType;
   }

   public String getGroupName()
   {
      return groupName;
   }

   public int getId()
   {
      return id;
   }

   public String getLabelTemplate()
   {
      return labelTemplate;
   }

   public String getName()
   {
      return name;
   }

   public int getNextNumber()
   {
      return nextNumber;
   }
   /**
    * Replaces the counter outright; there is no increment helper, so callers read the value, add
    * to it and write it back.
    */
   public void setNextNumber(int value)
   {
      nextNumber = value;
   }

   public AnnObject getObjectTemplate()
   {
      return objectTemplate;
   }

   public IAnnObjectRenderer getRenderer()
   {
      return renderer;
   }

   public Class<?> getRunDesignerType()
   {
      return runDesignerType;
   }

   public Object getToolBarImage()
   {
      return toolBarImage;
   }

   public String getToolBarToolTipText()
   {
      return toolBarToolTipText;
   }

   public boolean getUseRotateThumbs()
   {
      return useRotateThumbs;
   }

   public Object getUserData()
   {
      return userData;
   }

   public void setContextMenu(Object value)
   {
      contextMenu = value;
   }

   public void setDrawCursor(Object value)
   {
      drawCursor = value;
   }

   public void setDrawDesignerType(Class<?> value)
   {
      drawDesignerType = value;
   }

   public void setEditDesignerType(Class<?> value)
   {
      editDesignerType = value;
   }

   public void setGroupName(String value)
   {
      groupName = value;
   }

   public void setId(int value)
   {
      id = value;
   }

   public void setLabelTemplate(String value)
   {
      labelTemplate = value;
   }

   public void setName(String value)
   {
      name = value;
   }

   public void setObjectTemplate(AnnObject value)
   {
      objectTemplate = value;
   }

   public void setRenderer(IAnnObjectRenderer value)
   {
      renderer = value;
   }

   public void setRunDesignerType(Class<?> value)
   {
      runDesignerType = value;
   }

   public void setToolBarImage(Object value)
   {
      toolBarImage = value;
   }

   public void setToolBarToolTipText(String value)
   {
      toolBarToolTipText = value;
   }

   public void setUseRotateThumbs(boolean value)
   {
      useRotateThumbs = value;
   }

   public void setUserData(Object value)
   {
      userData = value;
   }
}
