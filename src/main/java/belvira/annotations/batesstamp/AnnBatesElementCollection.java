package belvira.annotations.batesstamp;

import belvira.annotations.engine.AnnObservableCollection;

/**
 * The elements of a Bates stamp, raising a change event after each change.
 */
public class AnnBatesElementCollection extends AnnObservableCollection<IAnnBatesElement> {
}
