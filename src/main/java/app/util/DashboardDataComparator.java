/*
 * Orders dashboard entries by date, then by indicator level when dates are equal or both missing.
 * Any exception during comparison, such as a null entry, makes the pair compare equal.
 */
package app.util;

import com.ixmevex.data.api.models.dashboard.DashboardData;

import java.util.Comparator;

public class DashboardDataComparator implements Comparator<DashboardData> {
    public int compare(DashboardData d1, DashboardData d2){
        try{
            if(d1.getDate() == null || d2.getDate() == null){
                if(d1.getDate() == null && d2.getDate() == null){
                    return Integer.compare(d1.getIndicatorLevel(), d2.getIndicatorLevel());
                }
                // An entry without a date sorts before any dated entry.
                return d1.getDate() == null ? -1 : 1;
            }
            if(d1.getDate().compareTo(d2.getDate()) == 0){
                return Integer.compare(d1.getIndicatorLevel(), d2.getIndicatorLevel());
            }
            else {
                return d1.getDate().compareTo(d2.getDate());
            }
        }catch(Exception e){
            return 0;
        }
    }
}
