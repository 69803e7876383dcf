/*
 * Shows the signed-in user's opinions on two pager pages. Page 0 lists one row per mobile with a
 * count, and page 1 lists the opinions for one mobile. Page 1's fragment loads the opinions
 * through the presenter that TabsAdapter attaches, then hands every opinion loaded so far to
 * onShowOpinions, which builds page 0's rows from them. Tapping a row calls onListInteraction,
 * which filters the stored opinions by that mobile into page 1 and moves there. Back returns to
 * page 0. Pages are reached through TabsAdapter.getFragment, which can return null, so each use
 * checks the type first.
 */
package pk.com.lorvovan.lorvovan.myopinions;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.NonSwipeAbleViewPager;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.myopinions.domain.filter.FilterFactory;
import pk.com.lorvovan.lorvovan.myopinions.domain.filter.MyOpinionsFilter;
import pk.com.lorvovan.lorvovan.myopinions.domain.filter.model.OpinionCategoryViewModel;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionPresenter;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class MyOpinionsActivity extends BaseDrawerActivity
		implements ViewPager.OnPageChangeListener, OpinionCategoryFragment.OnListInteractionListener, MyOpinionsFragment.OnListInteractionListener
{
	private ProgressBar mProgressBar;
	private NonSwipeAbleViewPager mPager;
    private AdView mAdView;
	private TabsAdapter mTabsAdapter;
	/**
	 * Every opinion loaded so far, as last reported by page 1. It is null until the first report
	 * and is filtered again whenever page 1 is refreshed.
	 */
	private List<UserOpinion> mOpinions;
	/**
	 * The mobile picked on page 0, kept so that a later onShowOpinions can refresh page 1 for the
	 * same mobile. It is zero until a row is picked.
	 */
	private long mCurrentMobileId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_opinions);
		setActionBarTitle("Settings");
		mProgressBar = findViewById(R.id.progressBar);
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if (user != null)
		{
			TextView userName = findViewById(R.id.userName);
			ImageView userImage = findViewById(R.id.image);
			userName.setText(user.getDisplayName());
			// A missing or empty photo URL leaves the image view as the layout set it.
			if (user.getPhotoUrl() != null && !user.getPhotoUrl().toString().isEmpty())
			{
				Glide.with(this).load(user.getPhotoUrl()).dontAnimate().into(userImage);
			}
		}
		mPager = findViewById(R.id.pager);
		mTabsAdapter = new TabsAdapter(getApplication(), getSupportFragmentManager());
		// After recreation the pages come back without getItem: the adapter takes them here.
		for (Fragment fragment : getSupportFragmentManager().getFragments())
		{
			mTabsAdapter.restorePage(fragment);
		}
		// With two pages this is 1, so both pages are created at once. Page 1's onCreateView
		// starts its presenter loading while page 0 is on screen.
		mPager.setOffscreenPageLimit(mTabsAdapter.getCount() - 1);
		mPager.setAdapter(mTabsAdapter);
		mPager.addOnPageChangeListener(this);
		mPager.setCurrentItem(0);

        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
	}

    @Override
    protected void onPause() {
        super.onPause();
        if(mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
	public void onBackPressed()
	{
		// Only page 1 intercepts back: it returns to page 0 instead of leaving the activity.
		if (mPager.getCurrentItem() != 1)
		{
			super.onBackPressed();
		}
		else
		{
			mPager.setCurrentItem(mPager.getCurrentItem() -  1, true);
			// The nav view is set up again because useDrawerToggle answers differently for the
			// page now shown.
			setUpNavView();
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdView != null) {
            mAdView.destroy();
        }
    }

	@Override
	protected boolean onMenuItemSelected(String menuItemName)
	{
		// Picking "settings" in the drawer while already here is consumed and opens nothing.
		return menuItemName.equals("settings")
				|| super.onMenuItemSelected(menuItemName);
	}

	@Override
	protected boolean useDrawerToggle()
	{
		// Until onCreate has set the pager and adapter, the base class decides.
		if (mPager == null || mTabsAdapter == null)
		{
			return super.useDrawerToggle();
		}
		Fragment fragment = mTabsAdapter.getFragment(mPager.getCurrentItem());
		if (fragment instanceof OpinionCategoryFragment)
		{
			setActionBarTitle("Settings");
			return super.useDrawerToggle();
		}
		// Page 1 turns the drawer toggle off, while the title stays the same on both pages.
		if (fragment instanceof MyOpinionsFragment)
		{
			setActionBarTitle("Settings");
			return false;
		}
		return super.useDrawerToggle();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// This runs on every scroll step, including moves made by setCurrentItem, so the nav view
		// follows the page as soon as a move starts.
		setUpNavView();
	}

	@Override
	public void onPageSelected(int position)
	{

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onListInteraction(UserOpinion item)
	{
		// The row's opinion only supplies the mobile id; page 1 is filled from mOpinions.
		mCurrentMobileId = item.getMobileId();
		showMobileOpinions(mCurrentMobileId);
	}

	private void showMobileOpinions(long mobileId)
	{
		FilterFactory factory = new FilterFactory(mobileId);
		MyOpinionsFilter filter = factory.create(MyOpinionsFilterType.MOBILE);
		Fragment fragment = mTabsAdapter.getFragment(1);
		// If page 1 can't be reached because its weak reference is empty, nothing changes and the
		// pager stays where it is.
		if (fragment instanceof MyOpinionsFragment)
		{
			((MyOpinionsFragment)fragment).replaceData(filter.filter(mOpinions));
			if (mPager.getCurrentItem() != 1)
				mPager.setCurrentItem(1, true);
		}
	}

	/**
	 * Replaces mOpinions with the opinions loaded so far, rebuilds the category list from them, and
	 * refreshes page 1 if it is on screen.
	 */
	@Override
	public void onShowOpinions(List<UserOpinion> opinions)
	{
		mProgressBar.setVisibility(View.INVISIBLE);
		mOpinions = opinions;
		Fragment fragment = mTabsAdapter.getFragment(0);
		if (fragment instanceof OpinionCategoryFragment)
		{
			FilterFactory factory = new FilterFactory(0L);
			MyOpinionsFilter filter = factory.create(MyOpinionsFilterType.CATEGORIES);
			List<UserOpinion> categoryOnlyList = filter.filter(mOpinions);
			List<OpinionCategoryViewModel> viewModelList = prepareCategoryModel(opinions, categoryOnlyList);
			((OpinionCategoryFragment)fragment).setCategories(viewModelList);
		}
		// Page 1 is rebuilt only while it is shown, for the mobile picked last.
		if (mPager.getCurrentItem() == 1)
		{
			showMobileOpinions(mCurrentMobileId);
		}
	}

	@Override
	public void onDataNotAvailable()
	{
		mProgressBar.setVisibility(View.INVISIBLE);
		// Only page 0 shows the empty state; page 1 keeps what it already shows.
		Fragment fragment = mTabsAdapter.getFragment(0);
		if (fragment instanceof OpinionCategoryFragment)
		{
			((OpinionCategoryFragment)fragment).showDataNotAvailable();
		}
	}

	public void logout(View view)
	{
		// The listener runs when sign-out ends, whether it succeeded or failed; the menu is
		// rebuilt before the activity closes.
		AuthUI.getInstance()
				.signOut(this)
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						setUpMenu();
						finish();
					}
				});
	}

	/**
	 * Builds one view model per category entry, in categoryList order, each counting the opinions
	 * in allOpinions with the same mobile id. With mobile ids 5, 5 and 7 in allOpinions and
	 * category entries for 5 and 7, the counts are 2 and 1. Each entry scans the whole list, and
	 * duplicate ids in categoryList would each get the full count.
	 */
	private List<OpinionCategoryViewModel> prepareCategoryModel(List<UserOpinion> allOpinions, List<UserOpinion> categoryList)
	{
		List<OpinionCategoryViewModel> list = new ArrayList<>();
		for (UserOpinion item: categoryList)
		{
			int count = 0;
			for (UserOpinion opinion: allOpinions)
			{
				if (item.getMobileId() == opinion.getMobileId())
				{
					count++;
				}
			}
			list.add(new OpinionCategoryViewModel(item, count));
		}
		return list;
	}

	/**
	 * Creates the two pages and records each one by position so the activity can reach it. The map
	 * holds weak references, so a page the fragment manager has released reads back as null.
	 */
	public static class TabsAdapter extends FragmentStatePagerAdapter
	{
		private static final int NUM_TABS = 2;
		final Application mContext;
		Hashtable<Integer, WeakReference<Fragment>> fragmentReferences = new Hashtable<>(NUM_TABS);


		TabsAdapter(Application context, FragmentManager fragmentManager)
		{
			super(fragmentManager);
			mContext = context;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;
			switch (position)
			{
				case 0:
					fragment = OpinionCategoryFragment.newInstance();
					break;
				case 1:
					MyOpinionsFragment fragmentInstance = MyOpinionsFragment.newInstance();
					fragment = fragmentInstance;
					// Page 1's presenter gets the signed-in user's id, or null when no one is
					// signed in, and is built before the pager creates the page's view.
					String userId = null;
                    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (firebaseUser != null)
                    {
                        userId = firebaseUser.getUid();
                    }
					new UserOpinionPresenter(
							MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(mContext), MobilesLocalDataSource.getInstance(mContext)),
							fragmentInstance,
							userId);
					break;
				default:
					// Positions other than 0 and 1 give no page and are not recorded.
					return null;
			}
			fragmentReferences.put(position, new WeakReference<>(fragment));
			return fragment;
		}

		/**
		 * Takes a page restored by the fragment manager: page 1 gets its presenter, as in getItem,
		 * and both are kept for getFragment.
		 */
		void restorePage(Fragment fragment)
		{
			if (fragment instanceof MyOpinionsFragment)
			{
				FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
				new UserOpinionPresenter(
						MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(mContext), MobilesLocalDataSource.getInstance(mContext)),
						(MyOpinionsFragment) fragment,
						firebaseUser == null ? null : firebaseUser.getUid());
				// Restored pages carry no position, so they are mapped by type, and fragments of
				// other types are skipped.
				fragmentReferences.put(1, new WeakReference<>(fragment));
			}
			else if (fragment instanceof OpinionCategoryFragment)
			{
				fragmentReferences.put(0, new WeakReference<>(fragment));
			}
		}

		Fragment getFragment(int index)
		{
			WeakReference<Fragment> fragmentReference = fragmentReferences.get(index);
			if (fragmentReference == null)
			{
				return null;
			}
			// Null when no page was recorded for this index or the page has been released.
			return fragmentReference.get();
		}

		@Override
		public int getItemPosition(Object object)
		{
			// The base answer keeps pages in place when the data set changes, so they are not
			// recreated.
			return super.getItemPosition(object);
		}

		@Override
		public int getCount()
		{
			return NUM_TABS;
		}
	}
}
