/*
 * Supplies the four intro pages to a ViewPager and creates a new fragment for each requested
 * position. A flag can swap the fragment shown at position 0.
 */
package intro.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.intro.ui.IntroFourFragment;
import intro.one.view.IntroOneFragment;
import app.onboarding.introtwo.IntroTwoFragment;
import intro.three.view.IntroThreeFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * When true, position 0 returns IntroThreeFragment instead of IntroOneFragment, so that page
     * class appears at both position 0 and position 2.
     */
    public boolean useAltFirstPage = false;

    public IntroPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem(); any other index returns null.
        return 4;
    }

    @Override
    public Fragment getItem(int i) {
        switch(i){
            case 0:
                if(useAltFirstPage)
                    return new IntroThreeFragment();
                else
                    return new IntroOneFragment();
            case 1:
                return new IntroTwoFragment();
            case 2:
                return new IntroThreeFragment();
            case 3:
                return new IntroFourFragment();
            default:
                return null;
        }
    }

    /**
     * Only affects fragments created after the change. FragmentPagerAdapter keeps pages it has
     * already created in the FragmentManager, so an existing position 0 keeps its old fragment.
     */
    public void setUseAltFirstPage(boolean value){
        useAltFirstPage = value;
    }
}
