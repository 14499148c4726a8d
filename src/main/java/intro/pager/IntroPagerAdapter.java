package intro.pager;

import androidx.fragment.app.Fragment;

import app.intro.ui.IntroFourFragment;
import intro.one.view.IntroOneFragment;
import app.onboarding.introtwo.IntroTwoFragment;
import intro.three.view.IntroThreeFragment;

import c.o.d.n_2;
import c.o.d.s;

/**
 * Serves four fixed pages. Page 0 can be swapped for IntroThreeFragment, so that fragment then
 * appears at both index 0 and index 2.
 */
public class IntroPagerAdapter extends s {

    public boolean useAltFirstPage = false;

    public IntroPagerAdapter(n_2 fm){
        super(fm);
    }

    @Override
    public int c() {
        // Must equal the number of cases in m(); any other index returns null.
        return 4;
    }

    @Override
    public Fragment m(int i) {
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

    public void setUseAltFirstPage(boolean value){
        useAltFirstPage = value;
    }
}
