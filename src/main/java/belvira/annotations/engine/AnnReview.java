package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A review entry with a status, author, comment, date and a tree of replies. The status is a plain
 * string; the constants below are the known values, but setStatus accepts any string.
 */
public class AnnReview {

	public static final String ACCEPTED = "Accepted";

	public static final String CANCELLED = "Cancelled";

	public static final String COMPLETED = "Completed";

	public static final String CREATED = "Created";

	public static final String MODIFIED = "Modified";

	public static final String NONE = "None";

	public static final String REJECTED = "Rejected";

	public static final String REPLY = "Reply";

	private String status;
	private String author;
	private String comment;
	private boolean checked;
	private Date date;
	private List<AnnReview> replies;

	/**
	 * Constructor for the review
	 */
	public AnnReview() {
		replies = new ArrayList<AnnReview>();
	}

	/**
	 * Clone AnnReview
	 * 
	 * @return The cloned AnnReview
	 */
	public AnnReview clone() {
		// Replies are cloned recursively, so the copy owns its own reply tree. A null reply stays
		// null at the same position.
		AnnReview annReview = new AnnReview();
		annReview.author = this.author;
		// The Date reference is shared with the copy, not duplicated.
		annReview.date = this.date;
		annReview.status = this.status;
		annReview.checked = this.checked;
		annReview.comment = this.comment;
		AnnReview reply;
		for (AnnReview annR : this.replies) {
			if (annR != null)
				reply = annR.clone();
			else
				reply = null;
			annReview.replies.add(reply);
		}
		return annReview;
	}

	/**
	 * An author of the review
	 * 
	 * @return An author of the review
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * The comment added to the review
	 * 
	 * @return the comment added to the review
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Date/time of the last modification of the review
	 * 
	 * @return Date/time of the last modification of the review
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Replies to the last modification of the review
	 * 
	 * @return Replies to the last modification of the review
	 */
	public List<AnnReview> getReplies() {
		// Returns the live list; replies are added through it.
		return replies;
	}

	/**
	 * A status of the review
	 * 
	 * @see AnnReview
	 * 
	 * @return A status of the review
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * A flag that specifies if the review is checked
	 * 
	 * @return true if the review is checked, otherwise false
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Set an author of the review
	 * 
	 * @param author
	 *            An author of the review
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Set if the review if checked
	 * 
	 * @param checked
	 *            a flag if the review is checked
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Set a comment added to the review
	 * 
	 * @param comment
	 *            a comment added to the review
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Set a date/time of the last modification of the review
	 * 
	 * @param date
	 *            a date/time of the last modification of the review
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Set a status of the review
	 * 
	 * @param status
	 *            a status of the review
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets a string made of the status and the date of the review
	 * 
	 * @return A string describing the review
	 */
	public String toString() {
		// Requires a date; with none set this throws NullPointerException. Example: status
		// "Accepted" gives "Accepted at " followed by Date.toString().
		return String.format("%1$s at %2$s", status, date.toString());
	}
}
