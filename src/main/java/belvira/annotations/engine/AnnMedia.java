/*
 * Holds up to three media alternatives for a media annotation, each a source string paired with a
 * type string, with getters, setters and a copy.
 */
package belvira.annotations.engine;

public class AnnMedia {
	/**
	 * These are three independent pairs: source1/type1, source2/type2 and source3/type3.
	 */
	private String source3;
	private String source1;
	private String type2;
	private String type1;
	private String source2;
	private String type3;

	public String getSource1() {
		return source1;
	}

	public String getSource2() {
		return source2;
	}
	
	public String getSource3() {
		return source3;
	}
	
	public String getType1() {
		return type1;
	}

	public String getType2() {
		return type2;
	}
	
	public String getType3() {
		return type3;
	}

	public void setSource1(String value) {
		source1 = value;
	}
	
	public void setSource2(String value){
		source2 = value;
	}
	
	public void setSource3(String value){
		source3 = value;
	}

	public void setType1(String value) {
		type1 = value;
	}

	public void setType2(String value) {
		type2 = value;
	}
	
	public void setType3(String value) {
		type3 = value;
	}

	/**
	 * A field-by-field copy is enough because Java strings are immutable.
	 */
	public AnnMedia clone() {
		AnnMedia media = new AnnMedia();

		media.source1 = source1;
		media.type1 = type1;

		media.source2 = source2;
		media.type2 = type2;

		media.source3 = source3;
		media.type3 = type3;

		return media;
	}

}
