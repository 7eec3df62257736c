/*
 * Holds the lifecycle state of one keyed entry and, on some status changes, writes a multi-line
 * text report to the log. updateStatus records a timestamp for some statuses. For the remaining
 * reporting statuses it assembles a header line, an optional name line, an optional session line
 * and a status line. INITIALIZED and SKIPPED reports are logged at info level. Other reports also
 * get the failure-reason text from messageFor and are logged as warnings. Reasons survive only
 * while the status is FAILED.
 */
package app.bridge;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.game.LayoutUtils;
import app.util.Utils;

public final class EventReport {
    /**
     * Fixed marker compared against name when the name line is built; it is set once in the static
     * initializer.
     */
    public static final String EMPTY_VALUE;
    public String key;
    public String message;
    public String name;
    public String suffix;
    public String detail;
    public AdapterStatus status;
    public String sessionId;
    public String prefix;
    public FailureReason reason;
    public long startedAt;
    public long endedAt;
    public long updatedAt;
    public boolean enabled;

   /**
    * message starts out equal to key, status starts as NOT_STARTED and reason starts as NONE.
    */
   public EventReport(String key) {
      this.key = key;

       this.message = key;

      this.status = AdapterStatus.NOT_STARTED;
      this.reason = FailureReason.NONE;
   }

   public final void updateStatus(AdapterStatus newStatus) {
        this.status = newStatus;
      // Any status other than FAILED resets reason to NONE, so a stale reason never follows the
      // entry into a later state.
      if (newStatus != AdapterStatus.FAILED) {
         this.reason = FailureReason.NONE;
      }

      // The branch depends on the ordinal. Ordinals 1 and 2 only stamp startedAt or endedAt and
      // return without a report. Ordinal 3 stamps updatedAt and then reports. Ordinals 4 and 5
      // report without a timestamp. Every other ordinal returns.
      switch (newStatus.ordinal()) {
         case 1:
            this.startedAt = System.currentTimeMillis();
            return;
         case 2:
            this.endedAt = System.currentTimeMillis();
            return;
         case 3:
            this.updatedAt = System.currentTimeMillis();
            break;
         case 4:
         case 5:
            break;
         default:
            return;
      }

      // No report is built when message equals a fixed string.
      if (!this.message.equals(StringFog.decrypt("", ""))) {
         StringBuilder report = new StringBuilder();
         StringBuilder step1 = new StringBuilder();
         String raw = BridgeUtils.appendDecrypted("", "",
                 new StringBuilder().append(StringFog.decrypt("", "")).append(this.message));
         String tmp = raw;
         // When a prefix is set, it is placed before the bolded text with one space between them.
         if (this.prefix != null) {
            StringBuilder infix = LayoutUtils.appendBold(tmp);
            tmp = Utils.appendTwoStrings(this.prefix, " ", infix);
         }

         StringBuilder headerLine = step1.append(LayoutUtils.appendBold(tmp).append(StringFog.decrypt("", "")).toString())
               .append("\n");
         report.append(headerLine.toString());
         String sessionLine = null;
         String currentMessage = this.message;
         String nameLine;
         if (currentMessage != null && this.name != null) {
            StringBuilder nameBuilder = new StringBuilder().append(this.message);
            String n = this.name;

            // A name equal to EMPTY_VALUE is shown as fixed text, except when the status is
            // SKIPPED.
            n = n.equals(EMPTY_VALUE) && this.status != AdapterStatus.SKIPPED ? StringFog.decrypt("", "") : n;
            nameLine = BridgeUtils.appendWithValue("", "", n, nameBuilder);

         } else {
            nameLine = null;
         }

         String line = nameLine;
         if (line != null) {
            report.append(line + "\n");
         }

         // The session line is written only when both sessionId and suffix are set; if either is
         // missing, the line is left out.
         if (this.sessionId != null && this.suffix != null) {
            StringBuilder sessionBuilder = new StringBuilder();
            sessionBuilder.append(StringFog.decrypt("", ""));
            com.google.android.gms.internal.ads.n_2.s(this.sessionId, "", "", sessionBuilder);
            sessionLine = sessionBuilder.append(this.suffix).toString();
         }

         line = sessionLine;
         if (line != null) {
            report.append(line + "\n");
         }


         StringBuilder statusBuilder = new StringBuilder();
         // For FAILED, the status line shows fixed text instead of the enum name.
         String stat = statusBuilder.append(StringFog.decrypt("", ""))
                 .append(this.status == AdapterStatus.FAILED ? StringFog.decrypt("", "") : this.status.name())
                 .append("\n").toString();
         report.append(stat);
          // These two statuses are logged at info level and return early, so no failure-reason
          // text is appended.
          if (status == AdapterStatus.INITIALIZED || status == AdapterStatus.SKIPPED)
          {
              String tag = StringFog.decrypt("", "");

              AdLog.logInfo(tag, tag, report.toString(), true);
              return;
          }
          String s = messageFor(reason);

          if (s != null) {
             report.append(StringFog.decrypt("", "") + s);
          }

          String text = report.toString();
          String tag = StringFog.decrypt("", "");
          // In debug mode the warning is logged whatever the configured level. The return prevents
          // a second copy from the level check below.
          if (AdLog.isDebugEnabled()) {
             Log.w(AdLog.formatTag(tag), text);
             return;
          }
          if (AdLog.getConfig().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
             Log.w(AdLog.formatTag(tag), text);
          }
      }

   }

    /**
     * Maps a failure reason to extra report text by its ordinal. Ordinal 1 formats message, name
     * and detail into a template. Ordinal 2 formats message and name. Ordinals 3 through 6 give
     * fixed texts. A null reason uses -1, and it and any other ordinal return null.
     */
    public final String messageFor(FailureReason status) {
        switch (status != null ? status.ordinal() : -1) {
            case 1:
                return String.format(StringFog.decrypt("", ""), this.message, this.name, this.detail);
            case 2:
                return String.format(StringFog.decrypt("", ""), this.message, this.name);
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            default:
        }
        return null;
    }

   static {
       EMPTY_VALUE = StringFog.decrypt("", "");
   }
}
