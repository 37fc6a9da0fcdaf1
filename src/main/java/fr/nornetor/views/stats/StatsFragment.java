/*
 * Shows a user's itinerary statistics for a period picked from tabs, as totals in text fields and
 * as a bar chart of distance per day or per month. Selecting a tab calls refreshStats, which
 * fetches the figures off the UI thread and passes the result to displayGlobalStats and
 * displayData. Tapping a bar switches the text fields to that bar's item through displayUnitStats,
 * and closing or deselecting returns to the totals kept in currentStats. Display methods first
 * check a view field for null, because the view references are cleared when the view is destroyed
 * and a fetch may still be running then.
 */
package fr.nornetor.views.stats;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.StringsUtils;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.charts.DayAxisValueFormatter;
import fr.nornetor.views.common.charts.MonthXAxisFormatter;
import fr.geovelotours.R;

import java.util.ArrayList;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EFragment(R.layout.frg_stats)
public class StatsFragment extends BaseFragment implements Titlable
{
	// Services
	@Inject
	protected StatsClient statsClient;
	@Inject
	protected Analytics analytics;
	
	// View components
	@ViewById(R.id.tabStatPeriods)
	protected TabLayout tabStatPeriods;
	
	@ViewById(R.id.txtCount)
	protected TextView txtCount;
	@ViewById(R.id.txtDistance)
	protected TextView txtDistance;
	@ViewById(R.id.txtDistanceUnit)
	protected TextView txtDistanceUnit;
	@ViewById(R.id.txtDuration)
	protected TextView txtDuration;
	@ViewById(R.id.txtDurationUnit)
	protected TextView txtDurationUnit;
	@ViewById(R.id.txtAverageSpeed)
	protected TextView txtAverageSpeed;
	@ViewById(R.id.txtAverageSpeedUnit)
	protected TextView txtAverageSpeedUnit;
	@ViewById(R.id.txtVerticalGain)
	protected TextView txtVerticalGain;
	@ViewById(R.id.txtVerticalGainUnit)
	protected TextView txtVerticalGainUnit;
	@ViewById(R.id.txtClickToSeeMore)
	protected TextView txtClickToSeeMore;
	
	@ViewById(R.id.layCloseStat)
	protected ViewGroup layCloseStat;
	
	@ViewById(R.id.viewData)
	protected BarChart viewData;
	@ViewById(R.id.layData)
	protected ViewGroup layData;
	@ViewById(R.id.layNoData)
	protected ViewGroup layNoData;
	
	// Variables
	protected UserTraceStat currentStats;
	
	
	@Override
	public String getTitle() {
		return appContext.getString(R.string.stats);
	}
	
	@AfterViews
	public void init()
	{
		// Each tab's tag holds the enum constant's name, which onTabSelected turns back into a
		// StatPeriod with valueOf.
		for (StatPeriod period : StatPeriod.displayableValues()) {
			tabStatPeriods.addTab(tabStatPeriods.newTab().setTag(period.name()).setText(period.toReadableString(appContext)));
		}
		tabStatPeriods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				StatPeriod period = StatPeriod.valueOf(tab.getTag().toString());
				refreshStats(period);
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {}
		});
		
		// The listener is attached after the tabs are added, so it is not told about the first
		// tab's initial selection; this call loads that first period explicitly.
		refreshStats(StatPeriod.displayableValues().get(0));
	}
	
	@Background
	public void refreshStats(StatPeriod period) 
	{
		showWaiter();
		// All-time figures are requested per month and every other period per day, matching the
		// two chart layouts built in displayData.
		StatUnit unit = (period == StatPeriod.ALL_TIME) ? StatUnit.MONTH : StatUnit.DAY; 
		
		// On success the callback stores the result and updates the totals and the chart; on
		// failure it only logs and hides the waiter, so whatever was shown before stays on screen.
		statsClient.getTracesStats(period, unit, new NornetorCallback<UserTraceStat>() {
			@Override
			public void onSuccess(UserTraceStat object) {
				hideWaiter();
				currentStats = object;
				displayGlobalStats(currentStats);
				displayData(object);
			}
			@Override
			public void onFailure(ClientFailure failure) {
				Logs.error(this, failure.getMessage());
				hideWaiter();
			}
		});
	}
	
	@UiThread
	protected void displayGlobalStats(UserTraceStat stats)
	{
		// Totals view: the title is the itinerary count, a space, then the localized label.
		displayStats(true, stats.count + " " + appContext.getString(R.string.common_itineraries), stats.distance, stats.duration, stats.avgSpeed, stats.verticalGain);
	}
	
	@UiThread
	protected void displayUnitStats(UserTraceStatDataItem statItem)
	{
		// Same layout for a single chart bar, with the item's unit appended in parentheses after
		// the label.
		displayStats(false, statItem.count + " " + appContext.getString(R.string.common_itineraries) + "(" + statItem.unit + ")", statItem.distance, statItem.duration, statItem.avgSpeed, statItem.verticalGain);
	}
	
	@UiThread
	protected void displayStats(boolean isGlobalStat, String title, long distance, long duration, double avgSpeed, long verticalGain)
	{
		// txtCount stands for the whole view: if it is null the view is gone and nothing is drawn.
		if (txtCount != null)
		{
			// The hint to tap the chart shows only with the totals, and the close control only
			// with a single bar's figures.
			txtClickToSeeMore.setVisibility(isGlobalStat ? View.VISIBLE : View.GONE);
			layCloseStat.setVisibility(isGlobalStat ? View.GONE : View.VISIBLE);
			
			txtCount.setText(title);
			
			String distanceStr = Distances.format(distance);
			// The formatted distance is split into a number part and a unit part for the two
			// side-by-side text fields.
			String[] distanceSplitted = StringsUtils.splitDistanceValueAndLastUnit(distanceStr);
			txtDistance.setText(distanceSplitted[0]);
			txtDistanceUnit.setText(distanceSplitted[1]);
			
			String durationStr = Durations.format(duration);
			String[] durationSplitted = StringsUtils.splitDurationValueAndUnit(durationStr);
			txtDuration.setText(durationSplitted[0]);
			txtDurationUnit.setText(durationSplitted[1]);
			
			// Speed is truncated, not rounded: 14.8 shows as 14.
			txtAverageSpeed.setText(String.valueOf((int)avgSpeed));
			
			String verticalGainStr = Distances.format(verticalGain);
			String[] verticalGainSplitted = StringsUtils.splitDistanceValueAndLastUnit(verticalGainStr);
			txtVerticalGain.setText(verticalGainSplitted[0]);
			txtVerticalGainUnit.setText(verticalGainSplitted[1]);
		}
	}
	
	
	@Click(R.id.layCloseStat)
	public void closeUnitStat()
	{
		// Clears the highlighted bar without calling the selection listener, then shows the stored
		// totals directly.
		viewData.highlightValue(null, false);
		displayGlobalStats(currentStats);
	}
	
	
	
	// Chart
	
	
	@UiThread
	public void displayData(final UserTraceStat stats)
	{
		// Null when the view was destroyed before a late response arrived.
		if (layData != null)
		{
			// A missing or empty list shows the no-data layout instead of the chart.
			if(stats.data == null || stats.data.isEmpty()) {
				Logs.error(this, "Data is empty");
				layData.setVisibility(View.GONE);
				layNoData.setVisibility(View.VISIBLE);
				return;
			}
			
			layData.setVisibility(View.VISIBLE);
			layNoData.setVisibility(View.GONE);
			
			// BarChart Data
			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
			int numData;
			BarEntry entry;
			String unit;
			IAxisValueFormatter axisValueFormatter = null;
			
			
			// MONTH
			if(stats.period == StatPeriod.LAST_MONTH ||stats.period == StatPeriod.CURRENT_MONTH)
			{
				// Month view: one bar per day of the current month, or of the previous month for
				// LAST_MONTH. A 30-day month yields x positions 0 to 29, each compared directly
				// with item.getDay().
				DateTime now = new DateTime();
				
				if(stats.period == StatPeriod.LAST_MONTH) {
					now = now.minusMonths(1);
				}
				
				int nbDaysInMonth = now.dayOfMonth().getMaximumValue();
				
				for(int day=0; day < nbDaysInMonth; day++)
				{
					unit = now.getYear() + "-" + now.getMonthOfYear() + "-" + day;
					 
					// numData counts the items skipped before the match, so it ends as the
					// matching item's index in stats.data; with items for days 3 and 7, the bar at
					// day 7 stores 1. Only the first item with that day is used.
					numData = 0;
					entry = null;
					for(UserTraceStatDataItem item : stats.data) 
					{
						if(item.getDay() != day) {
							numData++;
							continue;
						}
						else {
							entry = new BarEntry(day, (float)item.distance);
							entry.setData(numData);
							break;
						}
					}
					
					// Days without an item get a zero-height bar tagged -1, which the selection
					// listener ignores.
					if(entry == null) {
						entry = new BarEntry(day, 0f);
						entry.setData(-1);
					}
					
					xVals.add(unit);
					yVals1.add(entry);
				}
				
				// The formatter receives the month as a zero-based index, one less than Joda's
				// monthOfYear.
				axisValueFormatter = new DayAxisValueFormatter(now.getMonthOfYear()-1);
			}

			
			// YEAR
			else if(stats.period == StatPeriod.ALL_TIME)
			{
				// Year view spans the years of the first and last items, falling back to the
				// current year where an item reports -1.
				int yearMin = new DateTime().getYear();
				int yearMax = yearMin;
				
				if(stats.data.size() > 0) {
					if(stats.data.get(0).getYear() != -1) {
						yearMin = stats.data.get(0).getYear();
					}
					if(stats.data.get(stats.data.size()-1).getYear() != -1) {
						yearMax = stats.data.get(stats.data.size()-1).getYear();
					}
				}
				
				// Twelve bars per year, placed at (year - yearMin) * 12 + month. With two years
				// covered there are 24 bars, and month 3 of the second year sits at x = 15.
				// Matching and -1 tagging work as in the month view.
				for(int year = yearMin; year < yearMax+1 ; year++)
				{
					for(int month = 0; month < 12 ; month++)
					{
						unit = year + "-" + month; 
						
						numData = 0;
						entry = null;
						for(UserTraceStatDataItem item : stats.data) 
						{
							if(item.getYear() != year || item.getMonth() != month) {
								numData++;
								continue;
							}
							else {
								entry = new BarEntry((year - yearMin) * 12 + month, (float)item.distance);
								entry.setData(numData);
								break;
							}
						}
						
						if(entry == null) {
							entry = new BarEntry((year - yearMin) * 12 + month, 0f);
							entry.setData(-1);
						}
						
						xVals.add(unit);
						yVals1.add(entry);
					}
				}
				
				axisValueFormatter = new MonthXAxisFormatter(yearMin, yearMax);
			}
			
			
			
			// For any other period no entries were added and the x-axis formatter is still null.
			// The set draws no values above the bars, and a highlighted bar uses the primary color
			// at full opacity.
			final BarDataSet set = new BarDataSet(yVals1, "Altimetry");
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
			set.setColor(ContextCompat.getColor(appContext, R.color.itinerary_slope_none));
			set.setHighLightColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
			set.setHighLightAlpha(255);
			set.setDrawValues(false);

			ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
			dataSets.add(set);

			final BarData data = new BarData(dataSets);
			// Each bar takes 0.9 of its one-unit x step, leaving a small gap between neighbours.
			data.setBarWidth(0.9f);

			Description desc = new Description();
			// An empty description hides the chart's corner label.
			desc.setText("");
			viewData.setDescription(desc);
			viewData.getLegend().setEnabled(false);
			viewData.setDoubleTapToZoomEnabled(false);
			viewData.setDragEnabled(true);
			viewData.setPinchZoom(true);
			viewData.setScaleEnabled(true);
			viewData.setDrawGridBackground(false);
			viewData.setDrawMarkerViews(false);
			
			viewData.setBackgroundColor(ContextCompat.getColor(appContext, R.color.common_bg_list_cardview));


			// Y-Axis
			viewData.getAxisLeft().setEnabled(false);
			viewData.getAxisLeft().setDrawAxisLine(false);
			viewData.getAxisLeft().setStartAtZero(false);
			// Only the right axis is shown, with two labels formatted as distances and a floor at
			// zero; the left axis is disabled.
			YAxis rightAxis = viewData.getAxisRight();
			rightAxis.setDrawGridLines(false);
			rightAxis.setDrawAxisLine(false);
			rightAxis.setStartAtZero(false);
			rightAxis.setLabelCount(2, false);
			// Axis values are cut to int before formatting, so fractional distances lose their
			// decimals.
			rightAxis.setValueFormatter(new IAxisValueFormatter() {
				@Override
				public String getFormattedValue(float value, AxisBase axis) {
					return Distances.format((int)value);
				}
			});
			rightAxis.setSpaceTop(15f);
			rightAxis.setAxisMinimum(0);

			// X-Axis
			XAxis xAxis = viewData.getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setDrawGridLines(false);
			// About four x labels, whose text comes from the day or month formatter chosen above.
			xAxis.setLabelCount(4, false);
			xAxis.setValueFormatter(axisValueFormatter);
			
			viewData.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				@Override
				public void onValueSelected(Entry entry, Highlight h) {
					// The entry's data is the stats.data index set while the bars were built, or
					// -1 for an empty bar.
					int numData = (Integer) entry.getData();
					if(numData != -1) {
						Logs.debug(this, "selected : "+entry.getX()+", "+ stats.data.get(numData));
						UserTraceStatDataItem item = stats.data.get(numData);
						displayUnitStats(item);
					}
				}
				@Override
				public void onNothingSelected() {
					// Tapping empty chart space restores the stored totals.
					displayGlobalStats(currentStats);
				}
			});

			// invalidate forces a redraw with the new data set and settings.
			viewData.setData(data);
			viewData.invalidate();
		}
	}
	
}
