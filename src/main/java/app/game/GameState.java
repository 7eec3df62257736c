/*
 * Holds the game's shared session and settings state in one instance backed by libGDX Preferences;
 * each method that writes also flushes at once. checkDailyLogin compares the stored last-login
 * calendar with the login date to count distinct play days and reports the first three to
 * analytics, using the static date helpers for the comparisons. updateScreenSize turns the screen
 * size and the status-bar height written by InsetsListener into a scale and offsets, so it must
 * run after insets arrive for the bar to be counted.
 */
package app.game;

import android.content.Context;

import app.bridge.AdEventHelper;
import app.text.StringBuilderUtils;
import app.util.Utils;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class GameState {
    /**
     * Single shared instance; its static initializer sets lastLoginTime to -1, the value meaning
     * no login time is known.
     */
    public static final GameState INSTANCE;

    public BooleanPreference adSetting;
    public double startTime;
    public int backCount;
    public int bombCount;
    public int reviveCount;
    public boolean restartFlag;
    public boolean dailyEntered;
    public float timerValue;
    /**
     * Overall best completion time; 0 means no time is recorded yet, and recordBestTime treats it
     * that way.
     */
    public float bestTime;
    /**
     * Count of distinct days on which checkDailyLogin saw a new login; values 1 to 3 select the
     * analytics event names.
     */
    public int loginDays;
    public int level;
    public double elapsedTime;
    public String[] recordNames;
    public int hintCount;
    public int stage;
    public int scoreBonus;
    public boolean paused;
    public int moveCount;
    public int shuffleCount;
    public Preferences prefs;
    public Preferences statsPrefs;
    public BooleanPreference vibrateSetting;
    public boolean vibrateOn;
    /**
     * Day of the last recorded login; must be set before checkDailyLogin, which compares against
     * it and then overwrites it.
     */
    public Calendar calendar;
    public int mode;
    public int combo;
    public boolean soundMuted;
    public int undoCount;
    public boolean win;
    public int mistakes;
    public long firstLoginTime;
    public boolean isNewDay;
    public BooleanPreference undoSetting;
    public int comboCount;
    public long currentTime;
    public BooleanPreference tipSetting;
    public boolean smallScreen;
    public int lastIndex;
    public int selectedTile;
    public int selectedIndex;
    public int hintIndex;
    /**
     * Millisecond timestamp of the last login, or -1 when none is known, in which case
     * checkDailyLogin falls back to currentTime.
     */
    public long lastLoginTime;
    public boolean gameOver;
    public Array tileList;
    public boolean firebaseEnabled;
    public BooleanPreference gameSetting;
    /**
     * Top inset in pixels, written by InsetsListener and subtracted in updateScreenSize.
     */
    public int statusBarHeightPx;
    public int tilesLeft;
    public int rows;
    public int cols;
    public int pairs;
    public float[] positions;
    public int[] tileStates;
    public int[] tileIds;
    public String[] tileNames;
    public int tileHeight;
    public int tileWidth;
    /**
     * Smaller of the width/480 and height/800 ratios, so a 480×800 layout fits in both directions.
     */
    public float scaleFactor;
    public float offsetX;
    public float offsetY;
    public float scale;
    public int statusBarHeight;
    public BooleanPreference musicSetting;
    public BooleanPreference soundSetting;
    public BooleanPreference hintSetting;
    public BooleanPreference shuffleSetting;
    public BooleanPreference notifySetting;
    public BooleanPreference statSetting;
    public int tileCount;
    public int tileTypeCount;
    public int spareIndex;
    public int levelBase;
    public int rowCount;
    public int unusedTop;

    static {
        GameState gameState = new GameState();
        gameState.lastLoginTime = -1;
        INSTANCE = gameState;
    }

    /**
     * Compares two dates field by field and returns the difference of the first field that
     * differs, so the sign gives the order but the size is not a day count. Precision 3 compares
     * only years, 2 compares years then months, and any other value compares years, months then
     * days. For example, equal years with months 5 and 3 return 2 at precision 1 or 2, and equal
     * years and months with days 10 and 3 return 7.
     */
    public static int dayDifference(int year1, int month1, int day1, int year2, int month2, int day2, int precision) {
        if (precision == 3) {
            return year1 - year2;
        } else if (year1 != year2) {
            return year1 - year2;
        } else if (precision == 2) {
            return month1 - month2;
        } else if (month1 != month2) {
            return month1 - month2;
        } else {
            return day1 - day2;
        }
    }

    /**
     * A negative result means the calendar's date is earlier than the given one. Calendar field 2
     * is the zero-based month, so month must be zero-based too.
     */
    public static int daysUntilDate(Calendar calendar, int year, int month, int day) {
        return dayDifference(calendar.get(1), calendar.get(2), calendar.get(5), year, month, day, 1);
    }

    public static int compareDays(Calendar calendar1, Calendar calendar2) {
        return dayDifference(calendar1.get(1), calendar1.get(2), calendar1.get(5), calendar2.get(1), calendar2.get(2), calendar2.get(5), 1);
    }

    public static int compareMonthDays(Calendar calendar1, Calendar calendar2) {
        return dayDifference(calendar1.get(1), calendar1.get(2), calendar1.get(5), calendar2.get(1), calendar2.get(2), calendar2.get(5), 2);
    }

    /**
     * Counts calendar days using day-of-year numbers, adding 365 or 366 for each whole year
     * crossed according to the Gregorian leap rule. For example, day 360 of a non-leap year to day
     * 5 of the next gives (5 - 360) + 365 = 10. Within one year the result is negative when toDate
     * is earlier.
     */
    public static int daysBetween(Date fromDate, Date toDate) {
        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();
        fromCal.setTime(fromDate);
        toCal.setTime(toDate);
        int fromDayOfYear = fromCal.get(6);
        int toDayOfYear = toCal.get(6);
        int fromYear = fromCal.get(1);
        int toYear = toCal.get(1);

        if (fromYear != toYear) {
            int totalDays = 0;
            for (int year = fromYear; year < toYear; year++) {
                if ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) {
                    totalDays += 365;
                } else {
                    totalDays += 366;
                }
            }
            int result = (toDayOfYear - fromDayOfYear) + totalDays;
            System.out.println(result);
            return result;
        }

        int result2 = toDayOfYear - fromDayOfYear;
        System.out.println("判断day2 - day1 : " + result2);
        return result2;
    }

    /**
     * Packs a month and day into one integer as base + month×100 + day, with one base for months 9
     * and above and another for lower months; month 10 and day 5 add 1005 to their base.
     */
    public static int buildDateCode(int month, int day) {
        int year;
        if (month >= 9) {
            year = 20180000;
        } else {
            year = 20190000;
        }
        return month * 100 + year + day;
    }

    /**
     * Adds one to the counter under key <str>_<level>_times; an absent key reads as 0, so the
     * first call stores 1.
     */
    public final void incrementTimesCount(int level, String str) {
        int times = 1 + prefs.getInteger(str + "_" + level + "_times");
        prefs.putInteger(str + "_" + level + "_times", times);
        prefs.flush();
    }

    /**
     * On a 1080×1920 screen, scaleFactor is min(2.25, 2.4) = 2.25 and height/(2×scale) is about
     * 426.7, so offsetX starts near 826.7 and offsetY is about -26.7.
     */
    public final void updateScreenSize() {
        this.scaleFactor = Math.min(((float) Gdx.graphics.getWidth()) / 480.0f, ((float) Gdx.graphics.getHeight()) / 800.0f);
        this.offsetX = (((float) Gdx.graphics.getHeight()) / (this.scaleFactor * 2.0f)) + 400.0f;
        // A 63 px status bar at scale 2.25 lowers offsetX by 28 units; before insets arrive the
        // field is 0 and nothing is subtracted.
        this.offsetX -= ((float) INSTANCE.statusBarHeightPx) / this.scaleFactor;
        this.offsetY = 400.0f - (((float) Gdx.graphics.getHeight()) / (this.scaleFactor * 2.0f));
        this.smallScreen = ((float) Gdx.graphics.getHeight()) < 800.0f;
    }

    /**
     * True only at levels 3, 10, 25 and 50, and only while the adSetting preference is false;
     * adSetting must be loaded first.
     */
    public final boolean isAdEligibleLevel() {
        return (this.level == 3 || this.level == 10 || this.level == 25 || this.level == 50) && !adSetting.value;
    }

    public final float getBestTime(int i) {
        return this.prefs.getFloat("best_time_" + i, 0.0f);
    }

    public final void readTimesCount(int level, String str) {
        prefs.getInteger(str + "_" + level + "_times");
    }

    /**
     * Months 9 and above map to one year and lower months to the next, matching buildDateCode. A
     * claimed gift for the month marks every day of it as done without reading the per-day flag.
     */
    public final boolean isDailyDone(int month, int day) {
        int year;
        if (month >= 9) {
            year = 2018;
        } else {
            year = 2019;
        }
        if (isGiftClaimed(month)) {
            return true;
        }
        boolean isDone = this.prefs.getBoolean(StringBuilderUtils.newBuilderTwoStrings("daily_", year, "_", month, "_").append(day).toString(), false);
        return isDone;
    }

    public final boolean isGiftClaimed(int month) {
        int year;
        if (month >= 9) {
            year = 2018;
        } else {
            year = 2019;
        }
        boolean isClaimed = prefs.getBoolean(Utils.concatIntsAndStrings(year, month, "gift_", "_"), false);
        return isClaimed;
    }

    /**
     * A new day is counted when the stored calendar date is earlier than the login date, and the
     * first counted day also records first_login_time. Within three days of that first login, and
     * only with firebaseEnabled, login days 1 to 3 each send one Firebase event and one AppsFlyer
     * event; higher counts send none.
     */
    public final void checkDailyLogin() {
        if (currentTime > 0) {
            Date currentDate = new Date(currentTime);
            Date lastDate = currentDate;
            if (lastLoginTime > -1) {
                lastDate = new Date(lastLoginTime);
            }
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTime(lastDate);
            int year = lastCal.get(1);
            int month = lastCal.get(2);
            int day = lastCal.get(5);

            // Example: a stored day 4 and a login on day 5 of the same month give -1, so the day
            // is counted; the same day gives 0 and only refreshes the stored date.
            if (daysUntilDate(this.calendar, year, month, day) < 0) {
                if (this.loginDays == 0) {
                    this.firstLoginTime = INSTANCE.currentTime;
                    this.prefs.putLong("first_login_time", this.firstLoginTime);
                    this.prefs.flush();
                }

                this.loginDays++;
                GameState gameState = INSTANCE;
                if (daysBetween(new Date(gameState.firstLoginTime), new Date(gameState.currentTime)) < 3 && gameState.firebaseEnabled) {
                    GameServices services = GameServices.INSTANCE;
                    switch (loginDays) {
                        case 1: {
                            services.adEventHelper.logFirebaseEvent("first");
                            AdEventHelper helper = services.adEventHelper;
                            // AppsFlyer failures are printed and swallowed, so the login counters
                            // below are still saved.
                            try {
                                AppsFlyerLib.getInstance().logEvent((Context) helper.context, "first", new HashMap());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 2: {
                            services.adEventHelper.logFirebaseEvent("second");
                            AdEventHelper helper = services.adEventHelper;
                            try {
                                AppsFlyerLib.getInstance().logEvent((Context) helper.context, "second", new HashMap());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 3: {
                            services.adEventHelper.logFirebaseEvent("third");
                            AdEventHelper helper = services.adEventHelper;
                            try {
                                AppsFlyerLib.getInstance().logEvent((Context) helper.context, "third", new HashMap());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    Gdx.app.log("firebase", "day" + this.loginDays);
                }

                // Clears the stored dailyenter flag and saves the day count and the date together
                // in a single flush.
                this.dailyEntered = false;
                this.prefs.putBoolean("dailyenter", false);
                this.prefs.putInteger("login_days", this.loginDays);
                this.calendar.set(year, month, day);
                this.prefs.putInteger("last_login_year", year);
                this.prefs.putInteger("last_login_month", month);
                this.prefs.putInteger("last_login_date", day);
                this.prefs.flush();
            } else {
                // Same day or earlier: the count stays as is, but the stored date is still
                // refreshed.
                this.calendar.set(year, month, day);
                this.prefs.putInteger("last_login_year", year);
                this.prefs.putInteger("last_login_month", month);
                this.prefs.putInteger("last_login_date", day);
                this.prefs.flush();
            }
        }
    }

    /**
     * Zeroes per-round counters in memory and in preferences and clears the restart flag, flushing
     * after each write.
     */
    public final void resetRound() {
        this.prefs.putInteger("backnum", 0);
        this.prefs.flush();
        this.backCount = 0;

        this.prefs.putInteger("hintnum", 0);
        this.prefs.flush();

        setShuffleCount(0);

        this.bombCount = 0;
        this.prefs.putInteger("bombnum", 0);
        this.prefs.flush();

        this.reviveCount = 0;
        this.prefs.putInteger("revivecnt", 0);
        this.prefs.flush();

        this.restartFlag = false;
        this.prefs.putBoolean("isRestart_bq", false);
        this.prefs.flush();
    }

    /**
     * Updates the overall best time and the level's best time independently, treating 0 as no
     * record, and returns the level's best after the update. With 42.5 stored, t = 40 saves and
     * returns 40, while t = 50 leaves 42.5 and returns it.
     */
    public final float recordBestTime(int level, float t) {
        if (bestTime == 0.0f) {
            this.bestTime = t;
            prefs.putFloat("stat_best_time", t);
            prefs.flush();
        } else if (t < bestTime) {
            this.bestTime = t;
            prefs.putFloat("stat_best_time", t);
            prefs.flush();
        }

        float currentBest = this.prefs.getFloat("best_time_" + level, 0.0f);
        if (currentBest == 0.0f) {
            prefs.putFloat("best_time_" + level, t);
            prefs.flush();
            return t;
        }

        if (t < currentBest) {
            prefs.putFloat("best_time_" + level, t);
            prefs.flush();
            return t;
        }

        return currentBest;
    }

    /**
     * Keeps the field and the stored shufflenum value in step, flushing at once.
     */
    public final void setShuffleCount(int shuffleCount2) {
        this.shuffleCount = shuffleCount2;
        this.prefs.putInteger("shufflenum", shuffleCount2);
        this.prefs.flush();
    }
}
