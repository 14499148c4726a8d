/*
 * Plain data holder for one full-text record (repository, form, page, language, content, user data
 * and score rank). IFullTextSearchManager uses it both as the filter passed in and as each result
 * row handed back.
 */
package belvira.forms.recognition;

public class FullTextSearchItem
{
   private int pageNumber;
   private String repositoryName;
   private String formName;
   private String content;
   private String userData;
   private String language;
   private int scoreRank;

   public String getContent() {
	return content;
}

public String getFormName() {
	return formName;
}

public String getLanguage() {
	return language;
}

public int getPageNumber() {
	return pageNumber;
}

public String getRepositoryName() {
	return repositoryName;
}

public int getScoreRank() {
	return scoreRank;
}

public String getUserData() {
	return userData;
}

public void setContent(String value) {
	content = value;
}

public void setFormName(String value) {
	formName = value;
}

public void setLanguage(String value) {
	language = value;
}

public void setPageNumber(int value) {
	pageNumber = value;
}

public void setRepositoryName(String value) {
	repositoryName = value;
}

public void setScoreRank(int value) {
	scoreRank = value;
}

public void setUserData(String value) {
	userData = value;
}

/**
 * The int fields keep Java's default 0. In SqlServerFullTextSearchManager, page 0 means any page
 * for search, select and delete, while upsert rejects it.
 */
public FullTextSearchItem()
   {
      repositoryName = null;
      formName = null;
      content = null;
	   language = null;
	   userData = null;
   }
}
