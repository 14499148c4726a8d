/*
 * Holds descriptive properties of a recognition form: master flag, name, UUID, page count and
 * three timestamps. Values can be taken from an FRForm or copied with clone, and equals and
 * hashCode compare every field. The date setters store a copy of the given Date and the getters
 * return a copy, so callers cannot change the stored times through those objects.
 */
package belvira.forms.recognition;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import belvira.forms.recognition.internal.FRForm;

public class FormRecognitionProperties implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Single shared instance returned by getEmpty; a setter call on it changes it for every
	 * caller.
	 */
	private static final FormRecognitionProperties empty = new FormRecognitionProperties();

	private boolean master = false;
	private String name = null;
	private Date lastModificationTime = null;
	private Date creationTime = null;
	private Date lastAccessTime = null;
	private int pages = 0;
	/**
	 * Each new instance starts with a random UUID, which clone and the FRForm constructor then
	 * overwrite.
	 */
	private UUID uuid = UUID.randomUUID();

	public FormRecognitionProperties() {
		this.creationTime = new Date();
		this.lastModificationTime = new Date();
		this.lastAccessTime = new Date();
	}

	public static FormRecognitionProperties getEmpty() {
		return empty;
	}

	/**
	 * Date objects are shared with the source, but setters replace them and getters return copies,
	 * so neither instance can change the other's times.
	 */
	public FormRecognitionProperties clone() {
		FormRecognitionProperties clone = new FormRecognitionProperties();

		clone.master = this.master;
		clone.name = this.name;
		clone.uuid = this.uuid;
		clone.creationTime = this.creationTime;
		clone.lastModificationTime = this.lastModificationTime;
		clone.lastAccessTime = this.lastAccessTime;
		clone.pages = this.pages;

		return clone;
	}

	public boolean equals(Object rhs) {
		// Only instances of exactly this class can compare equal; a subclass instance never
		// matches.
		return rhs != null && rhs.getClass() == FormRecognitionProperties.class && equals((FormRecognitionProperties)rhs);
	}

	public Date getCreationTime() {
		return (Date) this.creationTime.clone();
	}

	public Date getLastAccessTime() {
		return (Date) this.lastAccessTime.clone();
	}

	public Date getLastModificationTime() {
		return (Date) this.lastModificationTime.clone();
	}

	public String getName() {
		return this.name;
	}

	public int getPages() {
		return this.pages;
	}

	public UUID getUUID() {
		return this.uuid;
	}

	public int hashCode() {
		// XORs the hashes of the same fields equals compares, so equal objects get equal hashes.
		return Boolean.valueOf(this.master).hashCode() ^ Objects.hashCode(this.name) ^ this.uuid.hashCode() ^ this.creationTime.hashCode() ^ this.lastModificationTime.hashCode() ^ this.lastAccessTime.hashCode() ^ Integer.valueOf(this.pages).hashCode();
	}

	public boolean isMaster() {
		return this.master;
	}

	public void setCreationTime(Date value) {
		this.creationTime = (Date) value.clone();
	}

	public void setLastAccessTime(Date value) {
		this.lastAccessTime = (Date) value.clone();
	}

	public void setLastModificationTime(Date value) {
		this.lastModificationTime = (Date) value.clone();
	}

	public void setMaster(boolean value) {
		this.master = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setPages(int value) {
		this.pages = value;
	}

	public void setUUID(UUID value) {
		this.uuid = value;
	}

	public String toString() {
		return String.format("FRCompareResults (%b,%s,%s,%s,%s,%s,%d)", this.master, this.name, this.uuid, this.creationTime.toString(), this.lastModificationTime.toString(), this.lastAccessTime.toString(), this.pages);
	}

	/**
	 * Stores only the size of the form's page list, not the pages.
	 */
	public FormRecognitionProperties(FRForm form) {
		this.master = form.isMaster();
		this.name = form.getName();
		this.uuid = form.getUUID();
		this.creationTime = form.getCreationTime();
		this.lastModificationTime = form.getLastModificationTime();
		this.lastAccessTime = form.getLastAccessTime();
		this.pages = form.getPages().size();
	}

	private boolean equals(FormRecognitionProperties rhs) {
		boolean result = false;
		if (rhs.master == this.master && Objects.equals(rhs.name, this.name) && Objects.equals(rhs.uuid, this.uuid) && Objects.equals(rhs.creationTime, this.creationTime) && Objects.equals(rhs.lastModificationTime, this.lastModificationTime) && Objects.equals(rhs.lastAccessTime, this.lastAccessTime) && rhs.pages == this.pages) {
			result = true;
		}
		return result;
	}
}
