/*
 * Keeps form page text in a Lucene index on disk and finds entries by repository name, form name
 * and page number, where "*" or page 0 means any. Each write call opens a new IndexWriter on the
 * shared directory from getDirectory, which first clears any write lock. upsert replaces the entry
 * with the same three keys, and delete removes entries by those keys. select lists entries by key
 * alone, while search also matches the content and scales scores into ranks filtered by the item's
 * minimum. IndexDirectory must be set before any index call.
 */
package belvira.forms.recognition.search;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import belvira.RasterException;
import belvira.forms.recognition.FullTextSearchItem;
import belvira.forms.recognition.IFullTextSearchManager;
import belvira.internal.StringHelper;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

// * @classname DiskFullTextSearchManager
// * @description Saves data to disk.
public class DiskFullTextSearchManager implements IFullTextSearchManager
{
    // * @type String
    // * @property IndexDirectory
    // * @description Directory for the index (Lucene) data.
    public String getIndexDirectory()
    {
        return _indexDirectory;
    }
    public void setIndexDirectory(String value)
    {
        _indexDirectory = value;
    }
    // * @type int
    // * @property MaximumSearchContentSize
    // * @description The maximum search content size.
    @Override
    public int getMaximumSearchContentSize()
    {
        return _maximumSearchContentSize;
    }
    @Override
    public void setMaximumSearchContentSize(int value)
    {
        _maximumSearchContentSize = value;
    }
    /**
     * Cap on search text length; massageContent never keeps more than 4000 characters, whatever
     * this is set to.
     */
    private int _maximumSearchContentSize = 1000;
    /**
     * Opened once by getDirectory and reused by every later call on this instance.
     */
    private FSDirectory directoryTemp;
    /**
     * Lowest divisor used to turn raw scores into ranks, so a weak top hit is not lifted to 100: a
     * top score of 1.2 still divides by 2.0, giving 60.
     */
    private static double DEFAULT_MAX_SCORE_RANGE = 2.0;
    private String _indexDirectory;

    /**
     * Throws InvalidOperationException when IndexDirectory is null or empty, and creates the
     * folder when it is absent.
     */
    private void checkIndexDirectory()
    {
        String dir = getIndexDirectory();

        if (StringHelper.isNullOrEmpty(dir))
        {
            throw new belvira.InvalidOperationException("Set the IndexDirectory property before calling this method");
        }

        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
    }

    /**
     * Opens the FSDirectory on first use, then on every call releases the Lucene write lock and
     * deletes the write.lock file. This lets the next IndexWriter open even if an earlier writer
     * was left open.
     */
    private FSDirectory getDirectory()
    {
        checkIndexDirectory();

        if (directoryTemp == null)
        {
            File f = new File(getIndexDirectory());

            try
            {
                directoryTemp = FSDirectory.open(f);
            }
            catch (Throwable e)
            {
                throw RasterException.fromThrowable(e);
            }
        }
        try
        {
            if (IndexWriter.isLocked(directoryTemp))
            {
                IndexWriter.unlock(directoryTemp);
            }
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }

        String lockFilePath = getIndexDirectory() + "\\write.lock";
        File lockFile = new File(lockFilePath);
        if (lockFile.exists())
        {
            lockFile.delete();
        }

        return directoryTemp;
    }

    /**
     * Opens a writer only to optimize, which merges the existing segments; no documents are added.
     * The analyzer is closed at once because nothing is analyzed here.
     */
    @Override
    public void index()
    {
        StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);
        try
        {
            IndexWriter writer = new IndexWriter(getDirectory(),
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);

            analyzer.close(); // releases all resources

            writer.optimize();
            writer.close();
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    // * @param {IFullTextSearchItem} item This item tells the method what to delete - "*" matches any value. \
    // * @param {String} <c>Content</c> is ignored. \
    // * @return {Void} \
    @Override
    public void delete(FullTextSearchItem item)
    {
        if (item == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        checkIndexDirectory();

        StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);

        try
        {
            IndexWriter writer = new IndexWriter(getDirectory(),
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);

            doDelete(writer, item);

            writer.close();
            analyzer.close(); // releases all resources
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * Uses one writer for the whole batch and skips null entries; the deletes take effect together
     * when the writer closes.
     */
    @Override
    public void delete(Iterable<FullTextSearchItem> itemList)
    {
        if (itemList == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        checkIndexDirectory();
        StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);

        try
        {
            IndexWriter writer = new IndexWriter(getDirectory(),
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);

            for (FullTextSearchItem item : itemList)
            {
                if (item != null)
                {
                    doDelete(writer, item);
                }
            }
            writer.close();
            analyzer.close(); // releases all resources
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * @param item - the FullTextSearchItem whose repository name, form name
     * and page number select the entries; "*" matches any name and a page
     * number of 0 matches any page.
     * @description Lists the indexed entries without their content.
     */
    @Override
    public List<FullTextSearchItem> select(FullTextSearchItem item)
    {
        String rname;
        String fname;
        int pnum;
        List<ScoreDoc> docList;
        List<FullTextSearchItem> originalDocs;
        IndexSearcher searcher = null;

        if (item == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        rname = item.getRepositoryName();
        if ("*".equals(rname))
        {
            rname = null;
        }

        fname = item.getFormName();
        if ("*".equals(fname))
        {
            fname = null;
        }

        pnum = item.getPageNumber();
        // -1 is the marker the query code below reads as any page.
        if (pnum == 0)
        {
            pnum = -1;
        }

        checkIndexDirectory();

        try
        {
            // A folder that holds no index yet returns an empty list instead of failing.
            if (!IndexReader.indexExists(getDirectory()))
            {
                return new ArrayList<FullTextSearchItem>();
            }

            StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);
            searcher = new IndexSearcher(getDirectory(), false);

            BooleanQuery query = new BooleanQuery();

            if (rname != null)
            {
                query.add(new TermQuery(new Term("RepositoryName", rname)),
                        BooleanClause.Occur.MUST);
            }

            if (fname != null)
            {
                query.add(new TermQuery(new Term("FormName", fname)),
                        BooleanClause.Occur.MUST);
            }

            if (pnum != -1)
            {
                query.add(new TermQuery(new Term("PageNumber",
                        StringHelper.fromInt32(pnum))),
                        BooleanClause.Occur.MUST);
            }

            // A BooleanQuery with no clauses matches nothing, so the all-wildcard case adds
            // MatchAllDocsQuery to list every entry.
            if (query.getClauses().length == 0)
            {
                query.add(new MatchAllDocsQuery(), BooleanClause.Occur.MUST);
            }

            // The hit count is capped at the current maximum boolean clause count.
            docList = Arrays.asList(searcher.search(query, BooleanQuery.getMaxClauseCount()).scoreDocs);

            // A minimum of -1 keeps every hit, since ranks from non-negative scores are never
            // below 0; content is left out of the results.
            originalDocs = mapDocuments(docList, searcher, -1, DiskFullTextSearchManager.DEFAULT_MAX_SCORE_RANGE);

            analyzer.close();

            return originalDocs;
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
        finally
        {
            closeSearcher(searcher);
        }
    }

    /**
     * Writes one item, and the finally block closes the writer even when doUpsert throws.
     */
    @Override
    public void upsert(FullTextSearchItem item)
    {
        if (item == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        checkIndexDirectory();

        StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);

        try
        {
            IndexWriter writer = new IndexWriter(getDirectory(),
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);

            try
            {
                doUpsert(writer, item);
            }
            finally
            {
                writer.close();
            }
            analyzer.close(); // releases all resources
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * Writes the batch through one writer and skips nulls; an item that fails validation throws
     * and stops the loop there.
     */
    @Override
    public void upsert(Iterable<FullTextSearchItem> itemList)
    {
        if (itemList == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        checkIndexDirectory();
        StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);

        try
        {
            IndexWriter writer = new IndexWriter(getDirectory(),
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);

            for (FullTextSearchItem item : itemList)
            {
                if (item != null)
                {
                    doUpsert(writer, item);
                }
            }
            writer.close();
            analyzer.close(); // releases all resources
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * Matches the text against Content, limited by the same key filters as select, and returns at
     * most 1000 hits without their content. Empty or wildcard-only text returns an empty list,
     * while any failure, a parse error included, returns null instead of throwing.
     */
    @Override
    public List<FullTextSearchItem> search(FullTextSearchItem item)
    {
        String rname;
        String fname;
        int pnum;
        int minScoreRank;

        if (item == null)
        {
            throw new belvira.ArgumentNullException("item");
        }

        rname = item.getRepositoryName();
        if ("*".equals(rname))
        {
            rname = null;
        }

        fname = item.getFormName();
        if ("*".equals(fname))
        {
            fname = null;
        }

        pnum = item.getPageNumber();
        if (pnum == 0)
        {
            pnum = -1;
        }

        if (item.getContent() == null)
        {
            throw new belvira.ArgumentNullException("Content cannot be null");
        }

        // Line breaks and quotes become spaces, and the text is cut to the length limit before the
        // emptiness check below.
        String content = massageContent(item.getContent());

        // Dont allow a search for an empty string, or one made of all
        // wildcards.
        if (StringHelper.isNullOrEmpty(content.replace("*", "").replace("?", "")))
        {
            return new ArrayList<FullTextSearchItem>();
        }

        // Hits whose scaled rank falls below this value are dropped by mapDocuments.
        minScoreRank = item.getScoreRank();

        checkIndexDirectory();

        IndexSearcher searcher = null;
        try
        {
            searcher = new IndexSearcher(getDirectory(), false);
            StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_30);

            QueryParser parser = new QueryParser(Version.LUCENE_30, "Content", analyzer);
            Query query = parseQuery(content, parser);

            // The key clauses go into a filter rather than the query, so they limit the hits
            // without changing their scores.
            BooleanQuery filter = new BooleanQuery();

            if (rname != null)
            {
                filter.add(new TermQuery(new Term("RepositoryName", item.getRepositoryName())),
                        BooleanClause.Occur.MUST);
            }

            if (fname != null)
            {
                filter.add(new TermQuery(new Term("FormName", item.getFormName())),
                        BooleanClause.Occur.MUST);
            }

            if (pnum != -1)
            {
                filter.add(new TermQuery(new Term("PageNumber",
                        StringHelper.fromInt32(item.getPageNumber()))),
                        BooleanClause.Occur.MUST);
            }

            // A null filter means Lucene applies no filtering.
            Filter filter2 = null;
            if (filter.getClauses().length > 0)
            {
                filter2 = new QueryWrapperFilter(filter);
            }

            ScoreDoc[] hits = searcher.search(query, filter2, 1000).scoreDocs;

            // Example: a top score of 3.0 sets maxScore to 3.0, so that hit ranks 100 and a 1.5
            // hit ranks 50. A top score of 0.8 keeps 2.0, so it ranks 40.
            double maxScore = DiskFullTextSearchManager.DEFAULT_MAX_SCORE_RANGE;
            if (hits != null && hits.length > 0)
            {
                ScoreDoc topScore = hits[0];
                if (topScore != null)
                {
                    maxScore = Math.max(topScore.score, maxScore);
                }
            }

            List<FullTextSearchItem> originalDocs = mapDocuments(Arrays.asList(hits), searcher, minScoreRank, maxScore);

            analyzer.close(); // releases all resources

            return originalDocs;
        }
        catch (Throwable e)
        {
            // Dont throw on query error
            return null;
        }
        finally
        {
            closeSearcher(searcher);
        }
    }

    /**
     * Escapes every query-syntax character, so the text is searched as plain words and '*' or '?'
     * are not wildcards. Parse errors are rethrown as RasterException.
     */
    private static Query parseQuery(String search, QueryParser parser)
    {
        Query query;
        try
        {
            query = parser.parse(QueryParser.escape(search.trim()));
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
        return query;
    }

    /**
     * Ignores a null searcher and swallows close errors, so a failure here cannot replace the
     * caller's result or exception in its finally block.
     */
    private static void closeSearcher(IndexSearcher searcher)
    {
        if (searcher == null)
        {
            return;
        }
        try
        {
            searcher.close();
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Example: with the default limit of 1000, a 1500-character text keeps its first 1000
     * characters, and a limit set to 5000 still cuts at 4000.
     */
    private String massageContent(String content)
    {
        String content2 = content.replace("\r", " ");
        content2 = content2.replace("\n", " ");
        content2 = content2.replace("'", " ");
        content2 = content2.replace("\"", " ");

        int contentLength = Math.min(_maximumSearchContentSize, 4000);
        // Need to be below 4000

        if (content2.length() > contentLength)
        {
            return content2.substring(0, contentLength);
        }

        return content2;
    }

    /**
     * Maps stored documents with their content and a rank of 0.
     */
    private static List<FullTextSearchItem> mapDocuments(List<Document> docList)
    {
        List<FullTextSearchItem> toReturn =
        	docList.stream().map((doc) ->
        	{
				return mapDocumentToData(doc);
        	}).collect(Collectors.toList());
        		
        return toReturn;
    }

    /**
     * Builds the same key query as select, so with every key wildcarded it deletes all documents.
     * The page is matched as the string doUpsert stores.
     */
    private static void doDelete(IndexWriter writer, FullTextSearchItem item)
    {
        String rname;
        String fname;
        int pnum;

        rname = item.getRepositoryName();
        if ("*".equals(rname))
        {
            rname = null;
        }

        fname = item.getFormName();
        if ("*".equals(fname))
        {
            fname = null;
        }

        pnum = item.getPageNumber();
        if (pnum == 0)
        {
            pnum = -1;
        }

        BooleanQuery query = new BooleanQuery();

        if (rname != null)
        {
            query.add(new TermQuery(new Term("RepositoryName", item.getRepositoryName())),
                    BooleanClause.Occur.MUST);
        }

        if (fname != null)
        {
            query.add(new TermQuery(new Term("FormName", item.getFormName())),
                    BooleanClause.Occur.MUST);
        }

        if (pnum != -1)
        {
            query.add(new TermQuery(new Term("PageNumber",
                    StringHelper.fromInt32(item.getPageNumber()))),
                    BooleanClause.Occur.MUST);
        }

        if (query.getClauses().length == 0)
        {
            query.add(new MatchAllDocsQuery(), BooleanClause.Occur.MUST);
        }

        try
        {
            writer.deleteDocuments(query);
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * Validates the keys, then deletes any document with the same repository, form and page before
     * adding the new one. This keeps one entry per key triple. A null repository name is rejected
     * but an empty one passes, while the form name must be non-empty.
     */
    private static void doUpsert(IndexWriter writer, FullTextSearchItem item)
    {
        if (item.getRepositoryName() == null)
        {
            throw new belvira.ArgumentNullException("Item repository name cannot be null");
        }

        if (StringHelper.isNullOrEmpty(item.getFormName()))
        {
            throw new belvira.ArgumentNullException("Item form name cannot be null or an empty String");
        }

        if (item.getPageNumber() < 1)
        {
            throw new belvira.ArgumentNullException("Item page number cannot be less than 1");
        }

        if (item.getContent() == null)
        {
            throw new belvira.ArgumentNullException("Item content cannot be null");
        }

        // delete the document from the index
        BooleanQuery query = new BooleanQuery();

        query.add(new TermQuery(new Term("RepositoryName", item.getRepositoryName())),
                BooleanClause.Occur.MUST);
        query.add(new TermQuery(new Term("FormName", item.getFormName())),
                BooleanClause.Occur.MUST);
        query.add(new TermQuery(new Term("PageNumber",
                StringHelper.fromInt32(item.getPageNumber()))),
                BooleanClause.Occur.MUST);

        try
        {
            writer.deleteDocuments(query);
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }

        // Add the new document to the index
        Document doc = new Document();

        // Key fields are NOT_ANALYZED so the exact TermQuery lookups match the whole stored
        // string; only Content is analyzed for word search.
        doc.add(new Field("RepositoryName", item.getRepositoryName(),
                Field.Store.YES, Field.Index.NOT_ANALYZED));
        doc.add(new Field("FormName", item.getFormName(),
                Field.Store.YES, Field.Index.NOT_ANALYZED));
        doc.add(new Field("PageNumber",
                StringHelper.fromInt32(item.getPageNumber()),
                Field.Store.YES,
                Field.Index.NOT_ANALYZED));
        // UserData is stored only when present, so fromDoc reads it back as null otherwise.
        if (item.getUserData() != null)
        {
            doc.add(new Field("UserData", item.getUserData(),
                    Field.Store.YES,
                    Field.Index.NOT_ANALYZED));
        }
        doc.add(new Field("Content", item.getContent(),
                Field.Store.YES,
                Field.Index.ANALYZED));

        try
        {
            writer.addDocument(doc);
        }
        catch (Throwable e)
        {
            throw RasterException.fromThrowable(e);
        }
    }

    /**
     * Copies the stored fields into item, parsing PageNumber back with StringHelper.toInt32;
     * Content is copied only when includeContent is set.
     */
    private static void fromDoc(Document doc, FullTextSearchItem item, boolean includeContent)
    {
        item.setRepositoryName(doc.get("RepositoryName"));
        item.setFormName(doc.get("FormName"));
        item.setPageNumber(StringHelper.toInt32(doc.get("PageNumber")));
        item.setUserData(doc.get("UserData"));
        if (includeContent)
        {
            item.setContent(doc.get("Content"));
        }
    }

    private static FullTextSearchItem mapDocumentToData(Document doc)
    {
        FullTextSearchItem item = new FullTextSearchItem();
        fromDoc(doc, item, true);
        item.setScoreRank(0);
        return item;
    }

    /**
     * Used for select and search results, so those carry no content text.
     */
    private static FullTextSearchItem mapDocumentScoreToData(Document doc, float score, double maxScore)
    {
        FullTextSearchItem item = new FullTextSearchItem();

        fromDoc(doc, item, false);

        item.setScoreRank(fromDBScoreRanks(score, maxScore));

        return item;
    }

    /**
     * Scales a raw score to a percentage of maxScore and truncates toward zero: 1.37 over 2.0
     * gives 68.
     */
    private static int fromDBScoreRanks(float rank, double maxScore)
    {
        return (int)(rank * 100.0 / maxScore);
    }

    /**
     * Loads each hit's stored document in hit order and keeps only ranks at or above minScore; one
     * read failure aborts the whole mapping.
     */
    private static List<FullTextSearchItem> mapDocuments(List<ScoreDoc> scoreDocs,
                                                 IndexSearcher searcher,
                                                 int minScore, double maxScore)
    {
    	List<FullTextSearchItem> list =
    		scoreDocs.stream().map((scoreDoc) ->
    		{
    			try
    			{
    				return mapDocumentScoreToData(searcher.doc(scoreDoc.doc), scoreDoc.score, maxScore);
    			}
    			catch (Throwable e)
    			{
    				throw RasterException.fromThrowable(e);
    			}
    		}).filter((result) ->
    		{
    			return result.getScoreRank() >= minScore;
    		}).collect( Collectors.toList());

    	return list;
    }
}
