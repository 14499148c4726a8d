/*
 * Holds typed, final references to eleven views of an intro page and contains no binding logic;
 * because the class is abstract, a concrete subclass must supply the views. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view under its parameter's own name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the second intro page binding: the tutorial image, the three step images, the tap hint,
 * the two animated views and the two title lines.
 */
public abstract class ChequeIntroBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView layoutStepOne;
    public final android.widget.ImageView layoutStepTwo;
    public final android.widget.ImageView layoutStepThree;
    public final android.widget.ImageView imgTutorial;
    public final android.widget.ImageView tapView;
    public final android.widget.LinearLayout introViewFirst;
    public final android.widget.LinearLayout topView;
    /**
     * rootLayout is simply the view passed in this position. The root handed to ViewDataBinding is
     * the separate _root argument.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView introViewSecond;
    public final android.widget.TextView txtTitle;
    public final android.widget.TextView txtDescription;

    /**
     * The eleven views are positional and grouped by type: five ImageView, then three
     * LinearLayout, then three TextView. Swapping two views of the same type compiles and stores
     * the wrong view in the field.
     */
    public ChequeIntroBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView layoutStepOne
        , android.widget.ImageView layoutStepTwo
        , android.widget.ImageView layoutStepThree
        , android.widget.ImageView imgTutorial
        , android.widget.ImageView tapView
        , android.widget.LinearLayout introViewFirst
        , android.widget.LinearLayout topView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView introViewSecond
        , android.widget.TextView txtTitle
        , android.widget.TextView txtDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStepOne = layoutStepOne;
        this.layoutStepTwo = layoutStepTwo;
        this.layoutStepThree = layoutStepThree;
        this.imgTutorial = imgTutorial;
        this.tapView = tapView;
        this.introViewFirst = introViewFirst;
        this.topView = topView;
        this.rootLayout = rootLayout;
        this.introViewSecond = introViewSecond;
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
    }
}
