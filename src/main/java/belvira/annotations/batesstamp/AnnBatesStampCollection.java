package belvira.annotations.batesstamp;

import belvira.annotations.engine.AnnObservableCollection;

/**
 * The stamps of a Bates stamp composer, raising a change event after each change.
 */
public class AnnBatesStampCollection extends AnnObservableCollection<AnnBatesStamp> {
}
