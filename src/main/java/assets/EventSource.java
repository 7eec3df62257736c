package assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Hands a texture and its data from MiniTextureLoader.loadAsync to loadSync.
 */
public class EventSource {
	public Texture texture;
	public TextureData textureData;
}
