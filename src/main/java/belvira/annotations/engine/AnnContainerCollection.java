package belvira.annotations.engine;

/**
 * The containers of an automation or of a Bates stamp composer, raising a change event after each
 * change.
 */
public class AnnContainerCollection extends AnnObservableCollection<AnnContainer> {
}
