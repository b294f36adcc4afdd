/*
 * Shows a loading screen: it queues the game's textures on an AssetManager that is handed on to
 * the next screen, and draws a background, a progress bar and a percentage label. show() loads the
 * three textures the bar needs at once, builds the bar from them, then queues the rest. Each
 * unpaused render() call advances loading with update() and moves the bar to getProgress(). When
 * progress first reaches 1, the stage fades out and a MainMenuScreen takes over with the same
 * stage and assets. dispose() removes both groups from their stages.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import core.AppScreen;
import core.BaseScreen2;
import core.BoardTask;
import core.Engine;

import com.badlogic.gdx.graphics.Texture;

import game.GameScreen;

import ui.ActorFactory;
import ui.LoadingBar;

import com.badlogic.gdx.assets.AssetManager;

public class LoadingScreen extends BaseScreen2 implements AppScreen
  {
  public static String[] assetNames = {"transparent.png","bg.png","title.png",
          "white.png","rect.png","b0.png","b1.png",
          "cboard.png","btn1.png","btn2.png","btn3.png","btn4.png"};

  boolean paused;
  public Label percentLabel;
  private LoadingBar progressBar;
  float progress;
  private AssetManager assets;
  private BoardTask inputHandler;
  private Stage stage;
  private Group uiGroup;
  /**
   * Set on the first frame with progress 1, so the fade-and-switch action is added only once even
   * though progress stays at 1 on later frames.
   */
  private boolean finished;

  private Group backgroundGroup;

  public LoadingScreen(Stage stage, AssetManager assets)
    {

    this.stage = stage;
    this.assets = assets;
    uiGroup = new Group();
    this.stage.addActor(uiGroup);

    inputHandler = new BoardTask();
    inputHandler.setStage(stage);
    inputHandler.setScreen(this);

    backgroundGroup = new Group();
    // The background sits on the HUD stage, which render draws before the main stage, so it
    // appears behind the bar and label.
    GameScreen.hudStage.addActor(backgroundGroup);

    }

  public static void loadTextures(String prefix, String[] textureNames, AssetManager assets)
    {
    for (int i = 0; i < textureNames.length; i++)
      {
      String filename = prefix + textureNames[i];
      assets.load(filename, Texture.class);
      }
    }

  @Override
  public void release()
    {
    // Blocks until every queued asset is loaded before the groups are torn down, so the next
    // screen can use all textures.
    assets.finishLoading();
    dispose();
    }

  @Override
  public void resume()
    {
    paused = false;
    }


  @Override
  public void pause()
    {
    paused = true;
    }


  @Override
  public void show()
    {
    Engine.input.setInputProcessor(inputHandler);
    Engine.input.setCatchBackKey(true);
    assets.load(GameScreen.assetPrefix + "bg.png", Texture.class);
    assets.load(GameScreen.assetPrefix + "poutside.png", Texture.class);
    assets.load(GameScreen.assetPrefix + "pinside.png", Texture.class);

    // Blocks until the three textures above are loaded, because the images and bar built next read
    // them from the manager in this same call.
    assets.finishLoading();
    assets.update();
    ActorFactory.addSquareImage(backgroundGroup,GameScreen.assetPrefix + "bg.png",-72f, -128f, 864.00006f, 1536f, 1, true, Touchable.disabled, assets);

   ActorFactory.addImage(uiGroup,GameScreen.assetPrefix+"pinside.png",183.59999f,422.40002f,352.80002f,57.6f, 1,1,true,Touchable.disabled,assets);


   progressBar=new LoadingBar(uiGroup,ActorFactory.loadLinearTexture(GameScreen.assetPrefix+"poutside.png",assets),187.2f,424.96f,345.6f,52.559998f);
   percentLabel= ActorFactory.addLabel(uiGroup,"0 %",GameScreen.fontMedium, Color.WHITE,324f,384f,144f,144f,true, Touchable.disabled,false,2);

    //queue the remaining textures
    loadTextures(GameScreen.assetPrefix, assetNames, assets);

    }

  @Override
  public void resize(int width, int height)
    {
    stage.getViewport().update(width, height);
    // Centres the camera at (360, 640), the middle of the 720 by 1280 layout the coordinates in
    // show() assume.
    stage.getCamera().position.x = 360f;
    stage.getCamera().position.y = 640f;
    stage.getCamera().update();
    }

  public void dispose()
    {

    if (uiGroup != null)
      {
      uiGroup.clear();
      uiGroup.remove();
      uiGroup = null;
      }

    if(backgroundGroup!=null)
      {
      backgroundGroup.clear();
      backgroundGroup.remove();
      backgroundGroup=null;
      }
    }

  @Override
  public boolean keyDown(int keycode) {
    return false;
  }

  @Override
  public void render(float delta) {
    Engine.gl.glClearColor( 0, 0, 0, 1 );
    Engine.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

    if (!paused)
    {

      GameScreen.hudStage.act();
      stage.act();
      assets.update();
    }

    GameScreen.hudStage.draw();

    stage.draw();
    progress = assets.getProgress();

    ///update progress bar
    if(percentLabel!=null)
    {
      // The cast truncates, e.g. progress 0.456 gives 45.6 and the text "45 % ".
      percentLabel.setText(((int) (assets.getProgress() * 100f)) + " % ");

      if (progressBar != null)
      {
        // The fill reaches progress times the bar width, e.g. 0.5 of 345.6 gives 172.8.
        progressBar.setFillPosition(progress * progressBar.getWidth(), progressBar.getY());
      }
    }


if(assets.getProgress()==1&&!finished)
  {
  finished=true;
    // Fades for 0.35 s, clears the loading UI and switches screens while the stage is invisible,
    // then fades the stage back in for the menu.
    stage.addAction(Actions.sequence(Actions.fadeOut(.35f), Actions.run(new Runnable()
      {
      @Override
      public void run()
        {
        uiGroup.clear();
        GameScreen.instance.setScreen(new MainMenuScreen(stage, assets));
        }
      }),Actions.fadeIn(.35f)));

}

  }
}
