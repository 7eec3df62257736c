/*
 * Click listener that ends the application through Gdx.app.exit; the exit dialog's YES button uses
 * it.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ExitAppListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Gdx.app.exit();
    }
}
