/*
 * Implements IFullTextSearchManager over JDBC by calling the upsert_master_form,
 * delete_master_form and select_master_form statements. Each public call opens one connection from
 * the connection string, which must be set first. search, select and delete widen a "*" name to
 * null and page 0 to -1 before binding; upsert widens nothing and validates the item instead.
 * search cleans and truncates its content, scales the caller's score by scoreScale/100, and
 * afterwards scales the returned scores back against scoreScale or the first row's score. Failures
 * are rethrown as RasterException.
 */
package belvira.forms.recognition;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.RasterException;
import belvira.internal.StringHelper;

public class SqlServerFullTextSearchManager implements IFullTextSearchManager
{
	/**
	 * The factor between caller scores and database scores. Outgoing scores become score*200/100
	 * and returned scores become score*100/max. It also serves as the floor for that max.
	 */
	private static double scoreScale = 200;
	private static Locale defaultLocale = Locale.US;

	private String connectionString;

	/**
	 * Upper limit on the length of search content after sanitizing. The default is 1000, and
	 * sanitizeContent caps it at 4000.
	 */
	private int maximumSearchContentSize;

	public SqlServerFullTextSearchManager()
	{
		connectionString = null;
		maximumSearchContentSize = 1000;
	}

	private static Locale toLocale(String language)
	{
		if (StringHelper.isNullOrEmpty(language))
		{
			return defaultLocale;
		}
		else
		{
			return new Locale(language);
		}
	}

	/**
	 * "*" as repository or form name turns into null, and page 0 turns into -1. A null or empty
	 * name is bound as SQL NULL. The page parameter is always set because its string is
	 * never empty.
	 */
	private static void deleteItem(Connection connection, FullTextSearchItem item)
	{
		String repositoryName = item.getRepositoryName();
		if ("*".equals(repositoryName))
		{
			repositoryName = null;
		}

		String formName = item.getFormName();
		if ("*".equals(formName))
		{
			formName = null;
		}

		int pageNumber = item.getPageNumber();
		if (pageNumber == 0)
		{
			pageNumber = -1;
		}
		String page = String.valueOf(pageNumber);
		try (PreparedStatement statement = connection.prepareStatement("delete_master_form"))
		{

			if (!StringHelper.isNullOrEmpty(repositoryName))	{
				statement.setString(1, repositoryName);
			}
			else	{
				statement.setNull(1, Types.VARCHAR);
			}
			if (!StringHelper.isNullOrEmpty(formName))	{
				statement.setString(2, formName);
			}
			else	{
				statement.setNull(2, Types.VARCHAR);
			}
			if (!StringHelper.isNullOrEmpty(page))	{
				statement.setString(3, page);
			}

			statement.executeQuery();	
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	@Override
	public void delete(FullTextSearchItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		// This check runs outside the try block, so a missing connection string surfaces as
		// InvalidOperationException and is not wrapped in RasterException.
		ensureConnectionString();

		try (Connection connection = DriverManager.getConnection(getConnectionString()))
		{
			deleteItem(connection, item);
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	public String getConnectionString()
	{
		return connectionString;
	}

	@Override
	public int getMaximumSearchContentSize()
	{
		return maximumSearchContentSize;
	}

	@Override
	public void index()
	{
	}

	@Override
	public List<FullTextSearchItem> search(FullTextSearchItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		String repositoryName = item.getRepositoryName();
		if ("*".equals(repositoryName))
		{
			repositoryName = null;
		}
		String formName = item.getFormName();
		if ("*".equals(formName))
		{
			formName = null;
		}

		int pageNumber = item.getPageNumber();
		if (pageNumber == 0)
		{
			pageNumber = -1;
		}

		String content = item.getContent();
		// This check runs before any connection-string check, so a null content fails even on an
		// unconfigured manager.
		if (content == null)
		{
			throw new ArgumentNullException("Content cannot be null");
		}

		content = sanitizeContent(content);
		String language = item.getLanguage();
		String userData = item.getUserData();

		// An empty content, or one made only of "*" and "?", returns an empty list without any
		// database call. For example "*?*" becomes "" here.
		if (StringHelper.isNullOrEmpty(content.replace("*", "").replace("?","")))
		{
			// Only ? and *
			return new ArrayList<FullTextSearchItem>();
		}

		// For example, a requested rank of 50 becomes (int)(50*200/100) = 100.
		int scoreRank = scaleScore(item.getScoreRank(), scoreScale);

		ensureConnectionString();

		List<FullTextSearchItem> result;
		try (Connection connection = DriverManager.getConnection(getConnectionString());
			PreparedStatement statement = connection.prepareStatement("select_master_form"))
		{

			// The seven parameters and the seven result columns follow the same order: repository,
			// form, page, language, content, user data, rank.
			statement.setString(1, repositoryName);
			statement.setString(2, formName);
			statement.setInt(3, pageNumber);
			statement.setString(4, language);
			statement.setString(5, content);
			statement.setString(6, userData);
			statement.setInt(7, scoreRank);

			ResultSet records = statement.executeQuery();

			result = new ArrayList<FullTextSearchItem>();

			FullTextSearchItem recordItem = null;
			while (records.next())
			{
				recordItem = new FullTextSearchItem();
				recordItem.setRepositoryName(records.getString(1));
				recordItem.setFormName(records.getString(2));
				recordItem.setPageNumber(records.getInt(3));
				recordItem.setLanguage(records.getString(4));
				recordItem.setContent(records.getString(5));
				recordItem.setUserData(records.getString(6));
				recordItem.setScoreRank(records.getInt(7));

				result.add(recordItem);
			}
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}

		// The divisor is the larger of scoreScale and the first row's score, and only that first
		// row is consulted. For example, if the first row scores 300, a row of 150 maps to 50. If
		// the first row scores 120, the divisor stays 200 and 120 maps to 60.
		double maxScore = scoreScale;
		if (result.size() > 0)
		{
			maxScore = Math.max(result.get(0).getScoreRank(), maxScore);
		}

		for (FullTextSearchItem resultItem : result)
		{
			int score = normalizeScore(resultItem.getScoreRank(), maxScore);
			resultItem.setScoreRank(score);
		}
		return result;
	}

	/**
	 * Uses the same filters as search with a minimum rank of 0, but content is passed unsanitized
	 * and returned items keep scoreRank 0.
	 */
	@Override
	public List<FullTextSearchItem> select(FullTextSearchItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		String repositoryName = item.getRepositoryName();
		if ("*".equals(repositoryName))
		{
			repositoryName = null;
		}
		String formName = item.getFormName();
		if ("*".equals(formName))
		{
			formName = null;
		}

		int pageNumber = item.getPageNumber();
		if (pageNumber == 0)
			pageNumber = -1;

		String language = item.getLanguage();
		String content = item.getContent();
		String userData = item.getUserData();

		ensureConnectionString();

		try (Connection connection = DriverManager.getConnection(getConnectionString());
			PreparedStatement statement = connection.prepareStatement("select_master_form"))
		{
			statement.setString(1, repositoryName);
			statement.setString(2, formName);
			statement.setInt(3, pageNumber);
			statement.setString(4, language);
			// Unlike search, content is bound as given, and a null content or one made only of
			// wildcards still reaches the database.
			statement.setString(5, content);
			statement.setString(6, userData);
			statement.setInt(7, 0);

			ResultSet records = statement.executeQuery();
			List<FullTextSearchItem> result = new ArrayList<FullTextSearchItem>();

			FullTextSearchItem recordItem = null;
			while (records.next()) {
				recordItem = new FullTextSearchItem();
				recordItem.setRepositoryName(records.getString(1));
				recordItem.setFormName(records.getString(2));
				recordItem.setPageNumber(records.getInt(3));
				recordItem.setLanguage(records.getString(4));
				recordItem.setContent(records.getString(5));
				recordItem.setUserData(records.getString(6));
				result.add(recordItem);
			}
			return result;
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	public void setConnectionString(String value)
	{
		connectionString = value;
	}

	@Override
	public void setMaximumSearchContentSize(int value)
	{
		maximumSearchContentSize = value;
	}

	@Override
	public void upsert(Iterable<FullTextSearchItem> items)
	{
		if (items == null)
		{
			throw new ArgumentNullException("item");
		}

		ensureConnectionString();
		try (Connection connection = DriverManager.getConnection(getConnectionString()))
		{

			// All items share one connection, and null entries are skipped. A failure on one item
			// stops the loop, and items already sent are not undone here.
			for (FullTextSearchItem item : items)
			{
				if (item != null)
				{
					upsertItem(connection, item);
				}
			}
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	private void ensureConnectionString()
	{
		if (StringHelper.isNullOrEmpty(getConnectionString()))
		{
			throw new InvalidOperationException("Set the ConnectionString property before calling this method");
		}
	}

	private static String languageOf(Locale language)
	{
		return language.getLanguage();
	}

	@Override
	public void delete(Iterable<FullTextSearchItem> items)
	{
		if (items == null)
		{
			throw new ArgumentNullException("item");
		}

		ensureConnectionString();

		try (Connection connection = DriverManager.getConnection(getConnectionString()))
		{
			for (FullTextSearchItem item : items)
			{
				if (item != null)
				{
					deleteItem(connection, item);
				}
			}
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	private static void upsertItem(Connection connection, FullTextSearchItem item)
	{
		// An empty repository name is accepted, but a null one is not. These checks throw before
		// anything is prepared, and the calling upsert passes the exception on through
		// RasterException.fromThrowable.
		if (item.getRepositoryName() == null)
		{
			throw new ArgumentNullException("Item repository name cannot be null");
		}

		if (StringHelper.isNullOrEmpty(item.getFormName()))
		{
			throw new ArgumentNullException("Item form name cannot be null or an empty string");
		}
		if (item.getPageNumber() < 1)
		{
			throw new ArgumentNullException("Item page number cannot be less than 1");
		}

		if (item.getContent() == null)
		{
			throw new ArgumentNullException("Item content cannot be null");
		}

		try (PreparedStatement statement = connection.prepareStatement("upsert_master_form"))
		{
			String repositoryName = item.getRepositoryName();
			String formName = item.getFormName();
			// The page is bound as a string, and so is the page in deleteItem.
			String pageNumber = String.valueOf(item.getPageNumber());
			String language = item.getLanguage();
			String content = item.getContent();
			String userData = item.getUserData();

			statement.setString(1, repositoryName);
			statement.setString(2, formName);
			statement.setString(3, pageNumber);
			statement.setString(4, language);
			statement.setString(5, content);
			statement.setString(6, userData);

			statement.executeQuery();
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	@Override
	public void upsert(FullTextSearchItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}
		ensureConnectionString();

		try (Connection connection = DriverManager.getConnection(getConnectionString()))
		{
			upsertItem(connection, item);
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	/**
	 * CR, LF and both kinds of quote are each replaced by a space, so the length is unchanged
	 * before truncating. The text is then cut to min(maximumSearchContentSize, 4000) characters.
	 * For example, 1500 characters with the default limit keep only the first 1000, and a limit
	 * set to 5000 still gives 4000.
	 */
	private String sanitizeContent(String value)
	{
		value = value.replace("\r", " ");
		value = value.replace("\n", " ");
		value = value.replace("'", " ");
		value = value.replace("\"", " ");

		int size = Math.min(maximumSearchContentSize, 4000);
		if (value.length() > size)
		{
			value = value.substring(0, size);
		}

		return value;
	}

	/**
	 * The int cast truncates toward zero. For example, normalizeScore(100, 200) gives 50 and
	 * normalizeScore(99, 200) gives 49.
	 */
	private static int normalizeScore(int score, double scale)
	{
		return (int)(score * 100.0 / scale);
	}

	/**
	 * The result is truncated in the same way. For example, scaleScore(1, 200) gives 2 and
	 * scaleScore(0, 200) gives 0.
	 */
	private static int scaleScore(int score, double scale)
	{
		return (int)(score * scale / 100);
	}
}
