/* One tab of the CommonTabLayout: its title and its selected / unselected icons (0 = none). */
package lorviren.hashcloud.data;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    /**
     * Set once in the constructor; there are no setters.
     */
    private String mTitle;
    private int mSelectedIcon;
    private int mUnselectedIcon;

    /**
     * Icons are resource ids handed back unchanged. CommonTabLayout asks for the selected or
     * unselected one depending on whether the tab is current.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        mTitle = title;
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnselectedIcon;
    }
}
