/*
 * Handles clicks on the two statistics buttons by action code: 0, used by RESET, asks the host to
 * show dialog 12 with flags true and false, and any other code closes the panel through dismiss.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class StatsButtonListener extends ClickListener {
    public final StatisticsPanel owner;
    public final int action;

    public StatsButtonListener(StatisticsPanel owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (action) {
            case 0:
                owner.host.showDialog(12, true, false);
                break;
            default:
                owner.dismiss();
                break;
        }
    }
}
