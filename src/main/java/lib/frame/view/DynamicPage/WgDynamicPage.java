/*
 * Shows a list of item ids, each with a label string, as swipeable pages of fixed-size grids, and
 * reports a tapped cell as its index in the whole list. setData only stores the data. rebuildPages
 * builds the pages once the view has a non-zero height, either right away or from the first global
 * layout callback. The pager holds pageCount + 2 grids: a copy of the last page, every page in
 * order, then a copy of the first page. A tap is mapped back through the grid's view id and sent
 * on the event bus and to AppBase.doAction.
 */
package lib.frame.view.DynamicPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lib.frame.R;
import lib.frame.adapter.BasePagerAdapter;
import lib.frame.base.AppBase;
import lib.frame.bean.EventBase;

import org.greenrobot.eventbus.EventBus;

/**分页显示的网格，每页是一个 GridView，点击条目时发送事件。
 * 
 */
public class WgDynamicPage extends LinearLayout implements
		ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener {
	public final static int DEFAULT_CODE = 1234;

	private Context context;
	private int width;
	/**
	 * Stays 0 until onGlobalLayout sees a laid-out size; setData treats 0 as "not laid out yet"
	 * and defers page building.
	 */
	private int height;
	private int pageCount;
	private int pageOffset;
	private ViewPager viewPager;
	private LinearLayout indexBar;
	private AppBase app;

	/**
	 * ids and strs are parallel, so strs.get(i) labels ids.get(i); the int-array and List<Integer>
	 * overloads pad strs with empty strings to match.
	 */
	private List<Integer> ids = new ArrayList<Integer>();
	private List<String> strs = new ArrayList<String>();
	/**
	 * One grid and one adapter per pager position, in the same order; rebuildPages clears and
	 * refills both together.
	 */
	private List<GridView> gridViews = new ArrayList<GridView>();
	private List<DynamicAdapter> adapters = new ArrayList<DynamicAdapter>();
	
	private int numColumns;
	private int numRows;
	private int pad;
	private int dataType;
	private PageAdapter adapter;
	/**
	 * Added to each grid's view id so onItemClick can recover the page index as the id minus
	 * idBase.
	 */
	private final int idBase = 0x780;

	public WgDynamicPage(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public WgDynamicPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public WgDynamicPage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void rebuildPages() {
		pageOffset = (height - context.getResources().getDimensionPixelSize(
				R.dimen.new_106px)) / 2;

		// Ceiling division of items by cells per page, so numColumns and numRows must both be
		// positive. Example: 10 ids with 4 columns and 2 rows gives 10/8 = 1, plus 1 for the
		// remainder 2, so 2 pages.
		pageCount = (ids.size() / (numColumns * numRows))
				+ (((ids.size() % (numColumns * numRows)) > 0) ? 1 : 0);
		for (int i = 0; i < adapters.size(); i++) {
			adapters.get(i).release();
		}
		adapters.clear();
		gridViews.clear();
		// 页序：最后一页、全部页、第一页
		createPage(pageCount - 1);
		for (int i = 0; i < pageCount; i++) {
			createPage(i);
		}
		createPage(0);
		if (adapter == null) {
			adapter = new PageAdapter();
		}
		viewPager.setAdapter(adapter);
		// Position 1 is the first real page; position 0 holds the copy of the last page.
		viewPager.setCurrentItem(1, false);
	}

	private void createPage(int index){
		GridView gridView = new GridView(context);

		gridView.setNumColumns(numColumns);

		DynamicAdapter adapterDynamic = new DynamicAdapter(context);

		// end is the next page boundary if more than a page remains, otherwise the end of the
		// list. Example: index 1, 10 ids and 8 per page gives start 8, remaining 2, end 10.
		int start = index * (numColumns * numRows);
		int end = ids.size() - start > numColumns * numRows ? (index + 1)
				* (numColumns * numRows) : ids.size();
		// Each adapter receives subList views of ids and strs, so those lists must not change size
		// until rebuildPages replaces the adapters.
		adapterDynamic.setData(ids.subList(start, end), strs.subList(start, end));

		gridView.setAdapter(adapterDynamic);
		// The copies at positions 0 and pageCount + 1 reuse the ids of the pages they duplicate,
		// so taps on them report the same indices.
		gridView.setId(index + idBase);
		gridView.setOnItemClickListener(this);

		gridViews.add(gridView);
		adapters.add(adapterDynamic);
	}
	
	public void setData(int type, int numColumn, int line, int[] ids) {
		dataType = type;
		numColumns = numColumn;
		numRows = line;
		this.ids.clear();
		this.strs.clear();
		for (int id : ids) {
			this.ids.add(id);
			strs.add("");
		}
		setData(type, numColumn, line, this.ids, this.strs);
	}

	public void setData(int type, int numColumn, int line, List<Integer> ids) {
		dataType = type;
		numColumns = numColumn;
		numRows = line;
		this.ids.clear();
		this.ids.addAll(ids);
		this.strs.clear();
		for (int index = 0; index < this.ids.size(); index++) {
			strs.add("");
		}
		setData(type, numColumn, line, this.ids, this.strs);
	}

	public void setData(int type, int numColumn, int line, List<Integer> ids, List<String> strs) {
		dataType = type;
		numColumns = numColumn;
		numRows = line;
		// The other overloads pass this.ids and this.strs themselves, and copying is skipped for
		// them because clear() would empty the source before addAll.
		if (ids != this.ids) {
			this.ids.clear();
			this.ids.addAll(ids);
		}
		if (strs != this.strs) {
			this.strs.clear();
			this.strs.addAll(strs);
		}

		// Before the first layout the data is only stored, and onGlobalLayout builds the pages
		// later.
		if (height == 0) {
			invalidate();
		} else {
			rebuildPages();
		}
	}

	public void setData(int type, int numColumn, int line, int[] ids, String[] strs) {
		dataType = type;
		numColumns = numColumn;
		numRows = line;
		this.ids.clear();
		this.strs.clear();
		// strs needs at least ids.length entries; extra labels are ignored.
		for (int index = 0; index < ids.length; index++) {
			this.ids.add(ids[index]);
			this.strs.add(strs[index]);
		}
		
		setData(type, numColumn, line, this.ids, this.strs);
	}

	private void initViews() {

		app = (AppBase) context.getApplicationContext();
		LayoutInflater.from(context).inflate(
				R.layout.wg_dynamic_page, this);
		viewPager = (ViewPager) findViewById(R.id.wg_dynamic_page_viewpager);
		indexBar = (LinearLayout) findViewById(R.id.wg_dynamic_page_index_bar);

		// The listener stays registered, but onGlobalLayout acts only while height is still 0.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (height == 0) {
			width = getWidth();
			height = getHeight();
			// A layout pass with zero height leaves height at 0, so a later pass tries again.
			if (height > 0){
				rebuildPages();
			}
		}
	}

	private class PageAdapter extends BasePagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			if (position < gridViews.size()) {
				((ViewPager) container).removeView(gridViews.get(position));
			}
		}

		@Override
		public int getCount() {
			return gridViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(gridViews.get(position));
			return gridViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pager items are the GridViews themselves, since instantiateItem returns the view it
			// added.
			return arg0 == arg1;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The index in the whole list is page × cells per page + position. Example: the grid with
		// id idBase + 1, 8 cells per page and tapped position 3 gives 11. The same {dataType,
		// index} array goes to the event and to doAction.
		Object[] objects = {dataType, (parent.getId() - idBase) * (numColumns * numRows) + position};
		EventBus.getDefault().post(new EventBase(102, objects));
		app.doAction(100, objects);
	}
}
