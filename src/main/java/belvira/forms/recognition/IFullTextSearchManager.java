/*
 * Contract for storing, removing and looking up FullTextSearchItem records. Items can be upserted
 * or deleted one at a time or in batches, and search and select each take an item as their filter.
 */
package belvira.forms.recognition;

import java.util.List;

public interface IFullTextSearchManager
{
   int getMaximumSearchContentSize();
   void setMaximumSearchContentSize(int value);

   void index();
   
   void upsert(FullTextSearchItem item);
   void upsert(Iterable<FullTextSearchItem> items);

   void delete(FullTextSearchItem item);
   void delete(Iterable<FullTextSearchItem> items);

   List<FullTextSearchItem> search(FullTextSearchItem item);
   List<FullTextSearchItem> select(FullTextSearchItem item);
}
