package belvira.annotations.rendering;

/**
 * The AnnMediaObjectRenderer class renders audio and video objects as the hotspots they are: their
 * picture, or the engine's default picture, hidden while the container runs.
 */
public class AnnMediaObjectRenderer extends AnnHotspotObjectRenderer {
}
