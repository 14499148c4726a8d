/*
 * Exercises the disk-backed full-text search manager on a fresh index directory in each test.
 * Items are upserted, selected by repository, form and page, searched by their words and deleted,
 * with "*" and page 0 acting as wildcards in queries. The checks count the matching entries and
 * inspect the one that is found.
 */
package belvira.forms.recognition.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvira.forms.recognition.FullTextSearchItem;

/**
 * Full-text search over recognized forms on a Lucene index on disk.
 */
public class DiskFullTextSearchManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every item is placed in the "cheques" repository unless the test changes it, so queries with
     * "*" only as the form name still reach these items.
     */
    private static FullTextSearchItem item(String formName, int pageNumber, String content) {
        FullTextSearchItem item = new FullTextSearchItem();
        item.setRepositoryName("cheques");
        item.setFormName(formName);
        item.setPageNumber(pageNumber);
        item.setContent(content);
        return item;
    }

    @Test
    public void indexedFormIsFoundByItsWordsAndGoneOnceDeleted() throws Exception {
        DiskFullTextSearchManager manager = new DiskFullTextSearchManager();
        manager.setIndexDirectory(folder.newFolder("index").getPath());

        manager.upsert(item("Deposit slip", 1, "Deposit slip account holder branch total amount"));
        manager.upsert(item("Personal cheque", 1, "Pay to the order of dollars memo signature"));
        // An upsert of the same form and page replaces the entry instead of adding one.
        manager.upsert(item("Personal cheque", 1, "Pay to the order of dollars memo signature date"));
        manager.index();

        // Three upserts cover only two form and page pairs, so there are two entries.
        assertEquals(2, manager.select(item("*", 0, null)).size());

        List<FullTextSearchItem> found = manager.search(item("*", 0, "signature"));
        assertEquals(1, found.size());
        assertEquals("Personal cheque", found.get(0).getFormName());
        assertEquals(1, found.get(0).getPageNumber());
        // Only the personal cheque holds "signature", and its rank must be above zero.
        assertTrue(found.get(0).getScoreRank() > 0);

        // A form name restricts the search to that form.
        assertEquals(0, manager.search(item("Deposit slip", 0, "signature")).size());

        // Page 0 in the delete removes the personal cheque on any page, leaving only the deposit
        // slip.
        manager.delete(item("Personal cheque", 0, null));
        assertEquals(0, manager.search(item("*", 0, "signature")).size());
        assertEquals(1, manager.select(item("*", 0, null)).size());
    }

    @Test
    public void wildcardsSelectAndDeleteEveryEntry() throws Exception {
        DiskFullTextSearchManager manager = new DiskFullTextSearchManager();
        manager.setIndexDirectory(folder.newFolder("index").getPath());
        manager.upsert(item("Deposit slip", 1, "Deposit slip account holder branch total amount"));
        FullTextSearchItem bill = item("Utility bill", 2, "Amount due account number meter reading");
        bill.setRepositoryName("bills");
        manager.upsert(bill);

        // "*" for repository and form and page 0 match every entry.
        FullTextSearchItem all = item("*", 0, null);
        // The bill sits in the "bills" repository, so the repository must also be "*" for one
        // query to reach both entries.
        all.setRepositoryName("*");
        assertEquals(2, manager.select(all).size());

        manager.delete(all);
        assertEquals(0, manager.select(all).size());
    }
}
