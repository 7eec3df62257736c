/*
 * Holds the game's saved player state in one shared instance. init loads settings, counters, star
 * ratings and the last login date from a libGDX Preferences store, reads per-level metadata from a
 * bundled CSV into parallel arrays, and computes screen scale values. Most setters change the
 * in-memory field and then write and flush the matching preference key, so later reads can use the
 * fields directly. init must run before any other member is used, because every accessor depends
 * on prefs and on the arrays it fills. A day-change check compares login_time with the stored
 * last-login date and logs events through PlatformManager for the first three login days.
 */
package com.ixvelor.mahjong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ixvelor.mahjong.screen.SelectLevelScreen;
import com.ixvelor.mahjong.screen.SelectScreen;

import java.util.Calendar;
import java.util.Date;

public class Data {

	private int cur_drop;
	private int cur_front;
	public int adHeight;
	private int animeAb;
	public BooleanPref musicSwitch;
	public BooleanPref soundSwitch;
	public BooleanPref fitSwitch;
	public BooleanPref lightSwitch;
	public BooleanPref notificationSwitch;
	public BooleanPref showInfoSwitch;
	public BooleanPref isAdFree;
	public BooleanPref restoreOld;


	
	private long first_login_time;
	public int login_days;
	public long login_time;
	
	private Calendar calendar;
	
	public BooleanPref isRate;
	
	private int daily_finish_num;
	private int month_daily_finish_num;
	public BooleanPref isRestore;
	private int restore_level;
	private int restore_condition_num;
	private float restore_time;
	private int next_level;
	
	private int victory_num;

	private int hint_num;
	private int interstitial_num;
	private int ads_num;
	
	/**
	 * Best star count for each level index, sized CHAPTER_NUM * LEVEL_NUM. chapter_star_num and
	 * total_star_num are running sums that setStarNum keeps in step; after init they are never
	 * recomputed from this array.
	 */
	private int[] star_num;
	private int[] chapter_star_num;
	private int total_star_num;

	private int stat_played_num;
	private int stat_won_num;
	private int stat_streak_num;
	private int stat_best_streak_num;
	private int stat_perfect_num;
	private float stat_best_time;
	public boolean isReallyNew;
	public boolean isFirstIn;
	
	/**
	 * Parallel arrays filled by initCSV. They are indexed by CSV data row, with the first row
	 * after the header at index 0, so a level index must be less than the file's line count minus
	 * one.
	 */
	private String[] chapter_name;
	private String[] level_num;
	private String[] folder_name;
	private String[] file_name;
	private float[] condition_time;
	
	/**
	 * Levels for dateCompare: year only, year then month, or the full date. Any other value
	 * behaves like DATE_COMPARE_LEVEL_DATE.
	 */
	public static final int DATE_COMPARE_LEVEL_DATE = 1;
	public static final int DATE_COMPARE_LEVEL_MONTH = 2;
	public static final int DATE_COMPARE_LEVEL_YEAR = 3;
	public float scale;
	public float upper_boundary;
	public float lower_boundary;
	public boolean lowdpi;
	private Preferences flurry_prefs;
	private Preferences prefs;
	/**
	 * The constructor is private, so instance is the only object, and its fields stay null or zero
	 * until init runs.
	 */
	private Data(){
		
	}
	public static final Data instance = new Data();
	public void init () {
		// prefs must be assigned before the reads below. flurry_prefs must be assigned before
		// initCSV, which reads it through instance.
		prefs = Gdx.app.getPreferences("Mahjong GameData");
		flurry_prefs = Gdx.app.getPreferences("Mahjong Flurry");
		cur_drop = prefs.getInteger("cur_drop",0);
		cur_front = prefs.getInteger("cur_front",0);

		first_login_time = prefs.getLong("first_login_time", 0);
		login_days = prefs.getInteger("login_days", 0);
		musicSwitch = new BooleanPref(prefs, "music" ,true);
		soundSwitch = new BooleanPref(prefs, "sound", true);
		fitSwitch = new BooleanPref(prefs, "fit" ,true);
		lightSwitch = new BooleanPref(prefs, "light", true);
		notificationSwitch = new BooleanPref(prefs, "notification", true);
		showInfoSwitch = new BooleanPref(prefs, "show_info", true);
		isAdFree = new BooleanPref(prefs, "adfree");
		isRate = new BooleanPref(prefs, "rate", false);

		calendar = Calendar.getInstance();
		// The stored month uses Calendar.MONTH numbering, which is zero-based. The defaults apply
		// only when nothing has been saved yet, and login counts a new day only when the current
		// date is later than this one.
		calendar.set(prefs.getInteger("last_login_year", 2018),
					 prefs.getInteger("last_login_month",8),
                     prefs.getInteger("last_login_date",1));
		
		daily_finish_num = prefs.getInteger("daily_finish_num", 0);
		month_daily_finish_num = prefs.getInteger("month_daily_finish_num", 0);
		isRestore = new BooleanPref(prefs, "is_restore", false);
		restore_level = prefs.getInteger("restore_level", 0);
		restore_condition_num = prefs.getInteger("restore_condition_num", 1);
		restore_time = prefs.getFloat("restore_time", 0);
		next_level = prefs.getInteger("next_level", 0);
		victory_num = prefs.getInteger("victory_num", 0);
		// The default of 9 applies only when no hint_num key exists, so a player who has used
		// every hint keeps 0.
		hint_num = prefs.getInteger("hint_num", 9);
		interstitial_num = prefs.getInteger("interstitial_num", 0);
		ads_num = prefs.getInteger("ads_num", 0);
		isFirstIn = true;
		// Fits a 480x800 virtual area into the screen by its tighter axis. For example, 1080x1920
		// gives min(2.25, 2.4) = 2.25.
		scale = Math.min((float)Gdx.graphics.getWidth() / 480f,
				(float)Gdx.graphics.getHeight() / 800f);
		// These are the visible vertical limits in virtual units, centred on y = 400. With a
		// height of 1920 and a scale of 2.25, the half-height is about 426.7, so the upper limit
		// is about 826.7 and the lower about -26.7.
		upper_boundary = Gdx.graphics.getHeight() / (2 * scale) + 400;
		lower_boundary = 400 - Gdx.graphics.getHeight() / (2 * scale);
		if(Gdx.graphics.getHeight() < 800){
			lowdpi = true;
		}else{
			lowdpi = false;
		}
		//将数据导入，存储在内存
		initCSV();
		stat_played_num = prefs.getInteger("stat_played_num", 0);
		stat_won_num = prefs.getInteger("stat_won_num", 0);
		stat_streak_num = prefs.getInteger("stat_streak_num", 0);
		stat_best_streak_num = prefs.getInteger("stat_best_streak_num", 0);
		stat_perfect_num = prefs.getInteger("stat_perfect_num", 0);
		stat_best_time = prefs.getFloat("stat_best_time", 0);
		restoreOld = new BooleanPref(prefs, "restore_old", false);
		//跳过已获得星星的关卡
		while(next_level < SelectScreen.CHAPTER_NUM * SelectLevelScreen.LEVEL_NUM - 1){
			if(star_num[next_level] > 0)
				next_level ++;
			else
				break;
		}
		prefs.putInteger("next_level", next_level);
		// judgeNewDay does nothing unless login_time is positive. Its preference writes are
		// covered by the flush that follows.
		judgeNewDay();//更新数据
		prefs.flush();
		

		
		
	}
	/**
	 * Splits the file on "\n" and skips the header row. Quotes are removed from each row before it
	 * is split on commas, so a quoted comma would shift the columns. Columns 1 to 5 are used and
	 * column 0 is ignored. Every data row must have at least six fields, or the index reads throw.
	 */
	private void initCSV () {
		String levels = Gdx.files.internal("data/csv/Level.csv").readString();
		String[] level_datas = levels.split("\n");

		//游戏名称数组
		chapter_name = new String[level_datas.length - 1];
		level_num = new String[level_datas.length - 1];
		folder_name = new String[level_datas.length - 1];
		file_name = new String[level_datas.length - 1];
		condition_time = new float[level_datas.length - 1];
		
		for(int i = 1; i < level_datas.length; i++){
			level_datas[i] = level_datas[i].replace("\"", "");
			chapter_name[i - 1] = level_datas[i].split(",")[1];
			level_num[i - 1] = level_datas[i].split(",")[2];
			folder_name[i - 1] = level_datas[i].split(",")[3];
			file_name[i - 1] = level_datas[i].split(",")[4];
			condition_time[i - 1] = Float.valueOf(level_datas[i].split(",")[5]);
		}

		star_num = new int[SelectScreen.CHAPTER_NUM * SelectLevelScreen.LEVEL_NUM];
		chapter_star_num = new int[SelectScreen.CHAPTER_NUM];
		total_star_num = 0;
		for(int i = 0; i < star_num.length; i ++){
			//每个等级积攒下星星的个数
			star_num[i] = prefs.getInteger("star_num_" + i, 0);
			//每个游戏积攒下星星的个数
			chapter_star_num[i / 30] += star_num[i];
			//总数
			total_star_num += star_num[i];
		}

		//闯关数量
		int chapter_complete_num = 0;
		// Counts starred levels in each block of LEVEL_NUM levels. At the last index of a block,
		// (i + 1) / LEVEL_NUM gives a 1-based chapter number. A fully starred chapter logs the
		// "Chapter" event only once, because a flag in flurry_prefs records that it was sent, and
		// that flag survives restarts.
		for(int i = 0; i < star_num.length; i ++){
			if(star_num[i] > 0)
				chapter_complete_num++;

			if((i + 1) % SelectLevelScreen.LEVEL_NUM == 0){

				if(chapter_complete_num == SelectLevelScreen.LEVEL_NUM){
					if(!Data.instance.getFlurryPrefs().getBoolean("chapter_pass_" + (i + 1) / SelectLevelScreen.LEVEL_NUM,
							false)){
						Data.instance.getFlurryPrefs().putBoolean("chapter_pass_" + (i + 1) / SelectLevelScreen.LEVEL_NUM, true);
						Data.instance.getFlurryPrefs().flush();
						FlurryManager.instance.log("Chapter", "chapter_" + (i + 1) / SelectLevelScreen.LEVEL_NUM);
					}
				}

				// The count is reset at each block boundary so one chapter's starred levels are
				// not carried into the next.
				chapter_complete_num = 0;
			}
		}
		
	}

	public Boolean getReallyNew() {
		return isReallyNew;
	}

	/**
	 * Rewrites a bitmap font description. Every amount= and xadvance= value is multiplied by 0.65
	 * and rounded, so xadvance=20 becomes 13. The result is written to external storage under
	 * mahjong_font. Each number is read up to the next space or '\r'.
	 */
	private void chuli(String name){
		String font = Gdx.files.internal("data/font/" + name + ".fnt").readString();
		int start = 0;
		while (font.indexOf("amount=", start) != -1){
			// Adding 7, the length of "amount=", puts start on the first digit. After the
			// replacement, the next search begins from that point, past the key that was just
			// handled.
			start = font.indexOf("amount=", start) + 7;
			int end = 0;
			while(font.charAt(start + end) != ' '&& font.charAt(start + end) != '\r'){
				end ++;
			}
			int ad = Math.round(Integer.valueOf(font.substring(start, start + end)) * 0.65f);
			font = font.substring(0, start) + ad +  font.substring(start + end, font.length());
		}

		start = 0;
		while (font.indexOf("xadvance=", start) != -1){
			start = font.indexOf("xadvance=", start) + 9;
			int end = 0;
			while(font.charAt(start + end) != ' '&& font.charAt(start + end) != '\r'){
				end ++;
			}
			int ad = Math.round(Integer.valueOf(font.substring(start, start + end)) * 0.65f);
			font = font.substring(0, start) + ad +  font.substring(start + end, font.length());
		}
		Gdx.files.external("mahjong_font/" + name + ".fnt").writeString(font, false);
	}

	public Preferences getPrefs () {
		return prefs;
	}
	public Preferences getFlurryPrefs () {
		return flurry_prefs;
	}
	/**
	 * Acts only when the given date is strictly later than the stored calendar date, so repeated
	 * calls on the same day change nothing. login_days counts distinct login days, not consecutive
	 * ones. The first counted day also records first_login_time.
	 */
	private void login(int year, int month, int day){
		if(dateCompare(calendar, year,month,day) < 0) {
			if (login_days == 0) {
				first_login_time = instance.login_time;
				prefs.putLong("first_login_time", first_login_time);
				prefs.flush();
			}
			login_days++;

				// Events are logged only for players flagged isReallyNew and fewer than 3 calendar
				// days after their first login. From the fourth counted day on, the switch logs no
				// event, but the day is still written to the app log.
				if (dateInterval(new Date(instance.getFirstPlayTime()), new Date(instance.login_time)) < 3 && instance.isReallyNew) {
					switch (login_days) {
						case 1:
							PlatformManager.instance.firebaseLog("first");
							PlatformManager.instance.appsflyerLog("first");
							break;
						case 2:
							PlatformManager.instance.firebaseLog("second");
							PlatformManager.instance.appsflyerLog("second");
							break;
						case 3:
							PlatformManager.instance.firebaseLog("third");
							PlatformManager.instance.appsflyerLog("third");
							break;
					}
					Gdx.app.log("firebase", "day" + login_days);
				}
			prefs.putInteger("login_days", login_days);
			// Updating the calendar and the stored date makes later checks on the same day return
			// early.
			calendar.set(year, month, day);
			prefs.putInteger("last_login_year", year);
			prefs.putInteger("last_login_month", month);
			prefs.putInteger("last_login_date", day);
			prefs.flush();
		}
	}
	/**
	 * Converts login_time, in epoch milliseconds, into local year, month and day. Zero or negative
	 * values skip the check.
	 */
	private void judgeNewDay(){

		if(login_time > 0) {
			Date date = new Date(login_time);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DATE);
			login(year, month, day);
		}
	}
	/**
	 * Runs the day check first, so the returned calendar reflects the latest login_time.
	 */
	public Calendar getLoginCalendar(){
		judgeNewDay();
		return calendar;
	}
	
	public void setDrop(int drop){
		cur_drop = drop;
		prefs.putInteger("cur_drop", cur_drop);
		prefs.flush();
	}
	
	public int getCurDrop(){
		return cur_drop;
	}
	
	public int getabTestNum(){
		return prefs.getInteger("abTestNum",0);
	}
	
	public void setFront(int front){
		cur_front = front;
		prefs.putInteger("cur_front",cur_front);
		prefs.flush();
	}
	
	public int getCurFront(){
		return cur_front;
	}
	
	public long getFirstPlayTime(){
		return first_login_time;
	}
	/**
	 * Stars only ever rise. The sums grow by the difference, so going from 1 to 3 adds 2 to the
	 * chapter and total counts. The perfect counter increases on every 3-star call, even when the
	 * level already had 3 stars.
	 */
	public void setStarNum(int level, int starNum){
		if(starNum > star_num[level]){
			total_star_num += starNum - star_num[level];
			chapter_star_num[level / 30] += starNum - star_num[level];
			star_num[level] = starNum;
			prefs.putInteger("star_num_" + level, star_num[level]);
			prefs.flush();
		}
		if(starNum == 3)
			addStatPerfectNum();
	}
	public int getShuffleNum () {
		return prefs.getInteger("shufflenum", 0);
	}
	public void setSHuffleNum () {
		prefs.putInteger("shufflenum", prefs.getInteger("shufflenum", 0) + 1);
		prefs.flush();
	}
	public int getStarNum(int level){
		return star_num[level];
	}
	
	public int getChapterStarNum(int chapter){
		return chapter_star_num[chapter];
	}
	
	public int getTotalStarNum(){
		return total_star_num;
	}
	
	/**
	 * A stored 0 means no time has been recorded yet. The global best and the per-level best are
	 * updated separately. The method returns the level's best after the update: with a stored 50,
	 * a time of 40 returns 40, and a time of 60 returns 50.
	 */
	public float setBestTime(int level, float time){
		//整个游戏的最快通关时间
		if(stat_best_time == 0){
			stat_best_time = time;
			prefs.putFloat("stat_best_time", time);
			prefs.flush();
		}else if(time < stat_best_time){
			stat_best_time = time;
			prefs.putFloat("stat_best_time", time);
			prefs.flush();
		}
		//某个等级的最快通关时间
		float best_time = prefs.getFloat("best_time_" + level, 0);
		if(best_time == 0){
			prefs.putFloat("best_time_" + level, time);
			prefs.flush();
			return time;
		}else{
			if(time < best_time){
				prefs.putFloat("best_time_" + level, time);
				prefs.flush();
				return time;
			}
		}
		return best_time;
	}
	
	/**
	 * The year is stepped down until the date falls before a fixed year and month, the same cap
	 * isGetGift uses. If the month's gift has been taken, every day of that month reads as
	 * complete.
	 */
	public boolean isDailyComplete(int year, int month, int day){
		while(year > 2019 || ( year >= 2019 && month >= 9))
			year --;
		if(isGetGift(year, month))
			return true;
		return prefs.getBoolean("daily_" + year + "_" + month + "_" + day, false);
	}
	public void dailyComplete(int year, int month, int day){
		prefs.putBoolean("daily_" + year + "_" + month + "_" + day,true);
		prefs.flush();
	}
	public boolean isGetGift(int year, int month){
		while(year > 2019 || ( year >= 2019 && month >= 9))
			year --;
		return prefs.getBoolean("gift_" + year + "_" + month, false);
	}
	/**
	 * Increments month_daily_finish_num on every call, even when the flag is already set, so
	 * callers check isGetGift first.
	 */
	public void getGift(int year, int month){
		prefs.putBoolean("gift_" + year + "_" + month, true);
		month_daily_finish_num++;
		prefs.putInteger("month_daily_finish_num", month_daily_finish_num);
		prefs.flush();
	}
	public float getBestTime(int level){
		return prefs.getFloat("best_time_" + level, 0);
	}
	public int getDailyFinishNum(){
		return daily_finish_num;
	}
	public void addDailyFinishNum(){
		daily_finish_num++;
		prefs.putInteger("daily_finish_num", daily_finish_num);
		prefs.flush();
	}
	public int getMonthDailyFinishNum(){
		return month_daily_finish_num;
	}
	public int getRestoreLevel(){
		return restore_level;
	}
	
	public void setRestoreLevel(int level){
		restore_level = level;
		prefs.putInteger("restore_level", level);
		prefs.flush();
	}
	
	public int getRestoreConditionNum(){
		return restore_condition_num;
	}
	
	public void setRestoreCondition(int num){
		restore_condition_num = num;
		prefs.putInteger("restore_condition_num", num);
		prefs.flush();
	}
	
	/**
	 * 过关时间
	 * @return
	 */
	public float getRestoreTime(){
		return restore_time;
	}
	
	/**
	 * 过关时间
	 * @param time
	 */
	public void setRestoreTime(float time){
		restore_time = time;
		prefs.putFloat("restore_time", time);
		prefs.flush();
	}
	
	/**
	 * Clamps to the last level index in case a larger value was loaded from preferences.
	 */
	public int getNextLevel(){
		if(next_level > SelectScreen.CHAPTER_NUM * SelectLevelScreen.LEVEL_NUM - 1)
			return SelectScreen.CHAPTER_NUM * SelectLevelScreen.LEVEL_NUM - 1;
		else
			return next_level;
	}
	
	public void addNextLevel(){
		if(next_level < SelectScreen.CHAPTER_NUM * SelectLevelScreen.LEVEL_NUM - 1){
			next_level ++;
			prefs.putInteger("next_level", next_level);
			prefs.flush();
		}
	}
	
	/**
	 * Offers the rating prompt only at certain victory counts, and only until isRate is set.
	 * Players with abTestNum 1 get counts one higher than everyone else. In every other case the
	 * result is false.
	 */
	public boolean canRate(){
		boolean bo = false;
		if (instance.getabTestNum() == 1) {
			switch (victory_num){
				case 4:
				case 11:
				case 26:
				case 51:
					if(!isRate.is()){
						return true;
					}
					break;
			}
		}else{
			switch (victory_num){
				case 3:
				case 10:
				case 25:
				case 50:
					if(!isRate.is()){
						return true;
					}
					break;
			}
		}

		return bo;
	}
	
	/**
	 * getInteger with no default returns 0 for a missing key, so the first addLevleTimes call
	 * stores 1.
	 */
	public int getLevelTimes(int index, String name) {
		return prefs.getInteger(name + "_" + index + "_times");
	}
	public void addLevleTimes(int index, String name) {
		prefs.putInteger(name + "_" + index + "_times",
				prefs.getInteger(name + "_" + index + "_times") + 1 );
		prefs.flush();
	}
	public int getVictoryNum(){
		return victory_num;
	}
	
	public void addVictoryNum(){
		victory_num++;
		prefs.putInteger("victory_num", victory_num);
		prefs.flush();
	}
	
	public int getInterstitialNum(){
		return interstitial_num;
	}

	public void addInterstitialNum(){
		interstitial_num++;
		prefs.putInteger("interstitial_num", interstitial_num);
		prefs.flush();
	}
	
	public int getAdsNum(){
		return ads_num;
	}
	
	public void addAdsNum(){
		ads_num++;
		prefs.putInteger("ads_num", ads_num);
		prefs.flush();
	}
	
	public int getHint(){
		return hint_num;
	}
	
	public void addHint(){
		hint_num ++;
		prefs.putInteger("hint_num", hint_num);
		prefs.flush();
	}

	/**
	 * Uses one hint; false, with nothing used, when no hint is left.
	 */
	public boolean uesHint(){
		// Does nothing when the count is zero or negative, so hint_num never goes below zero
		// through this method.
		if(hint_num <= 0)
			return false;
		hint_num --;
		prefs.putInteger("hint_num", hint_num);
		prefs.flush();
		return true;
	}
	
	public int getStatPlayedNum(){
		return stat_played_num;
	}
	
	public void addStatPlayedNum(){
		stat_played_num ++;
		prefs.putInteger("stat_played_num", stat_played_num);
		prefs.flush();
	}
	
	public int getStatWonNum(){
		return stat_won_num;
	}
	
	/**
	 * Each win also extends the current streak, so only resetStatStreakNum breaks a streak.
	 */
	public void addStatWonNum(){
		stat_won_num ++;
		prefs.putInteger("stat_won_num", stat_won_num);
		prefs.flush();
		addStatStreakNum();
	}
	
	public int getStatBestStreakNum(){
		return stat_best_streak_num;
	}
	
	public void addStatStreakNum(){
		stat_streak_num ++;
		prefs.putInteger("stat_streak_num", stat_streak_num);
		prefs.flush();
		// The best streak follows the current streak upward and is kept when resetStatStreakNum
		// clears the current one.
		if(stat_streak_num > stat_best_streak_num){
			stat_best_streak_num = stat_streak_num;
			prefs.putInteger("stat_best_streak_num", stat_streak_num);
			prefs.flush();
		}
	}
	
	public void resetStatStreakNum(){
		stat_streak_num = 0;
		prefs.putInteger("stat_streak_num", 0);
		prefs.flush();
	}
	
	public int getStatPerfectNum(){
		return stat_perfect_num;
	}
	
	public void addStatPerfectNum(){
		stat_perfect_num ++;
		prefs.putInteger("stat_perfect_num", stat_perfect_num);
		prefs.flush();
	}
	
	public float getStatBestTime(){
		return stat_best_time;
	}
	
	/**
	 * Clears the summary counters only. Per-level best_time keys and star counts are kept.
	 */
	public void resetStat(){
		stat_played_num = 0;
		prefs.putInteger("stat_played_num", 0);
		stat_won_num = 0;
		prefs.putInteger("stat_won_num", 0);
		stat_streak_num = 0;
		prefs.putInteger("stat_streak_num", 0);
		stat_best_streak_num = 0;
		prefs.putInteger("stat_best_streak_num", 0);
		stat_perfect_num = 0;
		prefs.putInteger("stat_perfect_num", 0);
		stat_best_time = 0;
		prefs.putFloat("stat_best_time", 0);
		prefs.flush();
	}

	public String getChapterName(int level) {
		return chapter_name[level];
	}

	public String getLevelNum(int level) {
		return level_num[level];
	}
	
	public String getFolderName(int level){
		return folder_name[level];
	}
	
	public String getFileName(int level){
		return file_name[level];
	}
	
	public float getConditionTime(int level){
		return condition_time[level];
	}
	
	/**
	 * 比较两个日期的前后
	 * @param date1
	 * @param date2
	 * @return 小于0:date1 < date2, 0:date1 == date2, 大于0:date1 > date2
	 */
	public int dateCompare(Calendar date1, Calendar date2){
		return dateCompare(date1.get(Calendar.YEAR),date1.get(Calendar.MONTH), date1.get(Calendar.DATE), 
						   date2.get(Calendar.YEAR),date2.get(Calendar.MONTH), date2.get(Calendar.DATE),
						   DATE_COMPARE_LEVEL_DATE);
	}
	
	/**
	 * 比较两个日期的前后
	 * @param date1
	 * @param date2
	 * @param level 层级：3表示年，2表示月，其他表示日
	 * @return 小于0:date1 < date2, 0:date1 == date2, 大于0:date1 > date2
	 */
	public int dateCompare(Calendar date1, Calendar date2, int level){
		return dateCompare(date1.get(Calendar.YEAR),date1.get(Calendar.MONTH), date1.get(Calendar.DATE), 
						   date2.get(Calendar.YEAR),date2.get(Calendar.MONTH), date2.get(Calendar.DATE),
						   level);
	}
	
	/**
	 * 比较两个日期的前后
	 * @param date1
	 * @param year
	 * @param month
	 * @param date
	 * @return 小于0:date1 在前, 0:相同, 大于0:date1 在后
	 */
	public int dateCompare(Calendar date1, int year, int month, int date){
		return dateCompare(date1.get(Calendar.YEAR),date1.get(Calendar.MONTH), date1.get(Calendar.DATE), 
						   year, month, date,
						   DATE_COMPARE_LEVEL_DATE);
	}
	
	/**
	 * 比较两个日期的前后
	 * @param date1
	 * @param year
	 * @param month
	 * @param date
	 * @param level 层级：3表示年，2表示月，其他表示日
	 * @return 小于0:date1 在前, 0:相同, 大于0:date1 在后
	 */
	public int dateCompare(Calendar date1, int year, int month, int date, int level){
		return dateCompare(date1.get(Calendar.YEAR),date1.get(Calendar.MONTH), date1.get(Calendar.DATE), 
						   year, month, date, level);
	}
	
	/**
	 * 比较两个日期的前后
	 * @return 小于0:第一个日期在前, 0:相同, 大于0:第一个日期在后
	 */
	public int dateCompare(int year1, int month1, int date1, 
						   int year2, int month2, int date2){
		return dateCompare(year1, month1, date1, 
				 year2, month2, date2, 1);
	}
	
	/**
	 * 比较两个日期的前后
	 * @param level 层级：3表示年，2表示月，其他表示日
	 * @return 小于0:第一个日期在前, 0:相同, 大于0:第一个日期在后
	 */
	public int dateCompare(int year1, int month1, int date1, 
						   int year2, int month2, int date2,
						   int level){
		// Returns the first non-zero difference in year, month, then day order, stopping early at
		// the requested level. The result is a raw field difference, not a day count. For example,
		// equal years with months 3 and 5 give -2.
		if(level == DATE_COMPARE_LEVEL_YEAR){//比较年
			return year1 - year2;
		}else{
			if(year1 != year2)
				return year1 - year2;
		}
		if(level == DATE_COMPARE_LEVEL_MONTH){//比较月
			return month1 - month2;
		}else{
			if(month1 != month2)
				return month1 - month2;
		}
		//比较日
		return date1 - date2;
	}

	/**
	 * 判断给的天数对应第几关
	 * @param day 天数 
	 */
	public int getChapterUnlockNum(int day){
		// Each day maps to 60 levels.
		return day * 60;
	}
	/**
	 * Returns a difference in calendar days taken from DAY_OF_YEAR, so the time of day is ignored.
	 * For each whole year crossed it adds 365, or 366 in a Gregorian leap year. For example, day
	 * 365 of a common year to day 1 of the next gives 365 + (1 - 365) = 1. If date2's year is
	 * earlier, the loop adds nothing and only the day-of-year difference is returned.
	 */
	public int dateInterval(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		int day1 = cal1.get(Calendar.DAY_OF_YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_YEAR);
		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		if(year1 != year2) {
			int timeDistance = 0 ;
			for(int i = year1 ; i < year2 ; i ++)
			{
				if(i%4==0&&i%100!=0||i%400==0)  //闰年
				{
					timeDistance += 366;
				}
				else // 不是闰年
				{
					timeDistance += 365;
				}
			}
			System.out.println(timeDistance + (day2-day1)) ;
			return timeDistance + (day2 - day1) ;
		}
		else
		{
			System.out.println("判断day2 - day1 : " + (day2 - day1)) ;
			return day2 - day1 ;
		}
	}
	/**
	 * Writes the six settings switches and flushes once. isAdFree, isRate, isRestore and
	 * restoreOld are not written here; they are stored through set.
	 */
	public void save(){
		musicSwitch.save();
		soundSwitch.save();
		fitSwitch.save();
		lightSwitch.save();
		notificationSwitch.save();
		showInfoSwitch.save();
		prefs.flush();
	}
	/**
	 * Caches one boolean preference. set writes and flushes at once. _switch changes only the
	 * cached value, and save writes it without flushing, so Data.save's flush is what stores the
	 * change.
	 */
	public class BooleanPref {
		private String key;
		private boolean is;
		private Preferences pref;

		public BooleanPref(Preferences pref, String key, boolean def) {
			this.pref = pref;
			this.key = key;
			this.is = pref.getBoolean(key, def);
		}

		public BooleanPref(Preferences pref, String key) {
			this(pref, key, false);
		}

		public boolean is() {
			return is;
		}

		public void set(boolean bool) {
			this.is = bool;
			pref.putBoolean(key, is);
			pref.flush();
		}

		public void _switch() {
			this.is = !is;
		}

		public void save() {
			pref.putBoolean(key, is);
		}
	}
}
