/*
 * Groups VICIndex pairs into clusters by a numeric value, where each VIC keeps its pairs and the
 * running mean of their values. addIndexValueToList adds a value to the nearest cluster within 6%
 * of that cluster's mean, or opens a new cluster. rearrangeList then merges any two clusters whose
 * means lie within 5%. findBestScale picks the cluster with the most pairs and returns its mean,
 * passing its other results back through the caller's list and one-element arrays.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VIC
{
    public enum VIC_Sort
    {
        VALUE,
        COUNTER
    }

    /**
     * Running mean of the values added; addIndex and merge update it together with indices so the
     * two stay in step.
     */
    private double value = 0;
    private List<VICIndex> indices = new ArrayList<VICIndex>();

    /**
     * Returns the list position of the cluster that took the value. Example: a one-pair cluster
     * with mean 100 takes 105 (5% off) and its mean becomes 102.5, while 110 (10% off) appends a
     * new cluster and returns list.size() - 1.
     */
    public static int addIndexValueToList(List<VIC> list, VICIndex index, double value)
    {
        int existsIndex = findClosestIndex(list, value);
        if (existsIndex != -1)
            list.get(existsIndex).addIndex(index, value);
        else
        {
            VIC vi = new VIC();
            vi.addIndex(index, value);
            list.add(vi);
            existsIndex = list.size() - 1;
        }
        return existsIndex;
    }

    public static void rearrangeList(List<VIC> list)
    {
        // After a merge, i-- and break restart the scan at the same position, which now holds the
        // next cluster because the merged result went to the end.
        for (int i = 0; i < list.size(); i++)
        {
            double value1 = list.get(i).getValue();
            // A zero mean is never used as the base, since the relative difference divides by it.
            if (value1 != 0)
            {
                for (int j = i + 1; j < list.size(); j++)
                {
                    double value2 = list.get(j).getValue();
                    // Example: means 100 and 104 give 4 / 100 = 0.04, so the two are merged.
                    if (Math.abs(value1 - value2) / Math.abs(value1) <= .05)
                    {
                        VIC merge = merge(list.get(j), list.get(i));
                        // j is removed first because j > i; removing i first would shift the
                        // element at j down by one.
                        list.remove(j);
                        list.remove(i);
                        list.add(merge);
                        i--;
                        break;
                    }
                }
            }
        }
    }

    public static void sortList(List<VIC> list, VIC_Sort sortItem)
    {
        switch (sortItem)
        {
            case VALUE:
                Collections.sort(list, valueComparator);
                break;
            case COUNTER:
                Collections.sort(list, counterComparator);
                break;
            default:
                break;
        }
    }

    /**
     * Returns NaN for an empty list, after setting rank[0] to 0. Sorting a copy leaves the
     * caller's order alone, and the stable sort lets the earliest cluster win ties. rank[0] is
     * that cluster's share of all pairs, e.g. 6 of 10 gives 0.6.
     */
    public static double findBestScale(List<VIC> list, List<Integer> sideIndices, int[] counter, int[] indicesCount, double[] rank)
    {
        rank[0] = 0;
        if (list.size() == 0) return Double.NaN;
        List<VIC> sortedList = new ArrayList<VIC>(list);
        sortList(sortedList, VIC_Sort.COUNTER);

        // Each from and to is added only if sideIndices does not already hold it, including values
        // the caller put there.
        for (int i = 0; i < sortedList.get(0).indices.size(); i++)
        {
            VICIndex index = sortedList.get(0).indices.get(i);
            if (!sideIndices.contains(index.getFrom()))
                sideIndices.add(index.getFrom());
            if (!sideIndices.contains(index.getTo()))
                sideIndices.add(index.getTo());
        }

        int counter1 = sortedList.get(0).getIndexCount();
        int indicesCount1 = countIndices(sortedList);
        counter[0] = counter1;
        indicesCount[0] = indicesCount1;
        rank[0] = (double)counter1 / indicesCount1;
        return sortedList.get(0).getValue();
    }

    /**
     * Discards the counts; the result lands in rank[0][0], so rank[0] must hold at least one
     * element.
     */
    public static double findBestScale(List<VIC> list, List<Integer> sideIndices, double[][] rank)
    {
        return findBestScale(list, sideIndices, new int[] {0}, new int[] {0}, rank[0]);
    }

    /**
     * Reads the count before the add to rebuild the sum and after it for the divisor: mean 10 over
     * 2 pairs plus 16 gives (20 + 16) / 3 = 12.
     */
    private void addIndex(VICIndex index, double value)
    {
        double totalValue = getValue() * getIndexCount() + value;
        indices.add(index);
        this.value = totalValue / getIndexCount();
    }

    private double getValue()
    {
        return value;
    }

    private int getIndexCount()
    {
        return indices.size();
    }

    private static int countIndices(List<VIC> list)
    {
        int count = 0;
        for (int i = 0; i < list.size(); i++)
            count += list.get(i).getIndexCount();
        return count;
    }

    /**
     * Builds a new cluster with vi1's pairs then vi2's, and a count-weighted mean: 10 over 3 pairs
     * and 20 over 1 give 50 / 4 = 12.5.
     */
    private static VIC merge(VIC vi1, VIC vi2)
    {
        VIC vi = new VIC();

        vi.indices.addAll(vi1.indices);
        vi.indices.addAll(vi2.indices);
        vi.value = (vi1.getValue() * vi1.indices.size() + vi2.getValue() * vi2.indices.size()) / (vi1.indices.size() + vi2.indices.size());
        return vi;
    }

    /**
     * Picks the smallest |mean - value| / |mean|, keeping the first on ties, and returns -1 when
     * the list is empty or that minimum exceeds 0.06. A value of 0 scores every cluster
     * Double.MAX_VALUE, so it always opens a new cluster.
     */
    private static int findClosestIndex(List<VIC> list, double value)
    {
        List<Double> diffList = new ArrayList<Double>();

        for (int i = 0; i < list.size(); i++)
        {
            double vi = list.get(i).getValue();
            if (value == 0)
                diffList.add(Double.MAX_VALUE);
            else
                diffList.add(Math.abs(vi - value) / Math.abs(vi));
        }

        if (diffList.size() > 0)
        {
            int minIndex = 0;
            double minValue = diffList.get(0);
            for (int i = 1; i < diffList.size(); i++)
                if (minValue > diffList.get(i))
                {
                    minValue = diffList.get(i);
                    minIndex = i;
                }

            if (minValue <= .06)
                return minIndex;
        }
        return -1;
    }

    /**
     * Orders by pair count, largest first.
     */
    private static Comparator<VIC> counterComparator = new Comparator<VIC>()
    {
        @Override
        public int compare(VIC o1, VIC o2)
        {
            if (o1.getIndexCount() < o2.getIndexCount())
                return 1;
            else if (o1.getIndexCount() > o2.getIndexCount())
                return -1;
            return 0;
        }
    };

    /**
     * Orders by mean, largest first.
     */
    private static Comparator<VIC> valueComparator = new Comparator<VIC>()
    {
        @Override
        public int compare(VIC o1, VIC o2)
        {
            if (o1.getValue() < o2.getValue())
                return 1;
            else if (o1.getValue() > o2.getValue())
                return -1;
            return 0;
        }
    };
}
