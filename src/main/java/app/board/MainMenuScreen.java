package app.board;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import animation.Easing;

import core.AppScreen;
import core.BaseScreen2;
import core.BoardTask;
import core.Engine;

import game.GameScreen;
import game.MusicPlayer;

import ui.ActorFactory;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Represents the main menu screen for the game.
 * This screen has different states: main page and dialog page.
 */
public class MainMenuScreen extends BaseScreen2 implements AppScreen
  {

  public AssetManager assets; // Manages asset loading
  public Stage stage; // Main stage for rendering and processing inputs

  boolean paused; // Indicates if the game is paused
  boolean dialogOpen; // Indicates if a dialog is currently open
  Group dialogGroup; // Group to manage dialog UI elements

  Group menuGroup; // Group to manage menu UI elements
  Image dialogBackground; // Background image for the dialog
  private Group backgroundGroup; // Group to manage background images

  /**
   * Constructor for MainMenuScreen.
   *
   * @param stage  The main stage for rendering.
   * @param assets The AssetManager instance for loading assets.
   */
  public MainMenuScreen(Stage stage, AssetManager assets)
    {
    this.stage = stage;
    this.assets = assets;

    menuGroup = new Group();
    this.stage.addActor(menuGroup);

    backgroundGroup = new Group();
    GameScreen.hudStage.addActor(backgroundGroup);

    }

  /**
   * Hook called before the screen is released.
   */
  public void onBeforeExit() { }

  @Override
  public void release()
    {
    onBeforeExit();
    dialogOpen = false; //reset flag
    dispose(); // Dispose resources in the current class
    }


  /**
   * Displays an exit dialog with the options Yes, Rate and No.
   *
   * @param font The font used for text in the dialog.
   */
  public void showExitDialog(final BitmapFont font)
    {
    if (dialogGroup == null)
      {
      dialogGroup = new Group(); //create new instance for the dialog
      stage.addActor(dialogGroup); //add it to the stage for rendering and processing inputs
      dialogGroup.setTouchable(Touchable.disabled); // group is initially not interactable
      // The dialog starts one screen width to the right and slides to x = 0 over 0.5 s. It stays
      // untouchable until the slide ends, so buttons cannot be hit mid-slide.
      dialogGroup.setPosition(GameScreen.scale * 720f, 0); // Positioned off-screen to the right.
      dialogOpen = true;

      //add a transparent background image to block input to other screens
      //and bottom layers of current screen
      dialogBackground = ActorFactory.addImage(dialogGroup, GameScreen.assetPrefix + "transparent.png",
              GameScreen.scale * -720f, GameScreen.scale * -1280f,
              GameScreen.scale * 2f * 720f, GameScreen.scale * 2f * 1280f,
              1, 1, false, Touchable.enabled, assets);

      //add dialog background
      ActorFactory.addImage(dialogGroup, GameScreen.assetPrefix + "bg.png",
              64.8f, 384f, 590.4f,
              554.39996f, 1.0f, 1.0f, true, Touchable.disabled, assets);

      //add the question label
      ActorFactory.addSquareLabel(dialogGroup, "Do You Want To Exit?", font, Color.WHITE,
              316.8f, 872.95996f,
              72f, true, Touchable.disabled, false, 2);

      //Button Texts
      String[] buttons = {"Yes", "Rate", "No"};

      // The buttons are spaced 144 apart: y = 716.8, 572.8, 428.8. Their names are the lowercased
      // texts "yes", "rate" and "no", which the listener compares against.
      for (byte i = 0; i < 3; i++)
        {
        //add button img
        Actor actor = ActorFactory.addNamedImage(dialogGroup, GameScreen.assetPrefix +
                        "b1.png", 288f, 716.8f - i * 144f,
                144f, 72f, 1f, true, Touchable.enabled, buttons[i].toLowerCase(), assets
        );

        //the button keeps its label as user object
        actor.setUserObject(ActorFactory.addBoxedLabel(dialogGroup, buttons[i], font, Color.WHITE,
                        actor.getX() + actor.getWidth() * .35f, actor.getY() + actor.getHeight() * .575f,
                        36f,
                        true, Touchable.disabled, false, 2, ""));
        }

      //move the group to fullscreen and register listener
      dialogGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, .5f, Easing.slide), Actions.run(new Runnable()
        {
        @Override
        public void run()
          {
          dialogBackground.setVisible(true); // Show the dialog background
          dialogGroup.setTouchable(Touchable.childrenOnly); // Enable input processing for the dialog's children

          //add a listener to react with the buttons
          dialogGroup.addListener(new InputListener()
            {
            @Override
            public boolean touchDown(InputEvent event,float x
                    ,float y,int pointer,int button) {

              // Only the first pointer is handled, so extra fingers cannot trigger a second
              // action.
              if(pointer==0)
                {
                final Actor hit= dialogGroup.hit(x, y, true);

                // Only named actors act as buttons. The cast below requires every named actor in
                // this group to hold a Container as its user object.
                if(hit!=null&&hit.getName()!=null)
                  {
                  final Container label= (Container) hit.getUserObject();

                  if(label!=null)
                    {
                    label.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
                    }

                  hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable()
                    {
                    @Override
                    public void run()
                    {
                    if("yes".equals(hit.getName()))
                      {
                      //fade out the main stage
                      GameScreen.hudStage.addAction(Actions.sequence(Actions.fadeOut((.25f))));
                      // The program exits only after the 0.25 s fade finishes, so the fade is
                      // visible.
                      stage.addAction(Actions.sequence(Actions.fadeOut((.25f)), Actions.run(new Runnable()
                        {
                        @Override
                        public void run()
                          {
                          Engine.app.exit(); // exit program
                          dialogOpen = false;
                          }
                        })));
                      }
                    else
                      {
                      // The app may be null, so the rating page opens only when it exists.
                      if("rate".equals(hit.getName()) && GameScreen.instance.app != null)
                        {
                        Engine.net.openURI(GameScreen.instance.app.getRateUrl());
                        }

                      //remove background image
                      dialogBackground.setVisible(false);

                      //move dialog away to the left
                      dialogGroup.addAction(Actions.sequence(Actions.moveTo(GameScreen.scale * -720f, 0f, .51f, Easing.slide),
                              Actions.run(new Runnable()
                          {
                          @Override
                          public void run()
                            {
                            //remove the dialog so it is built again next time
                            if (dialogGroup != null)
                              {
                              // Nulling dialogGroup lets showExitDialog build the dialog again,
                              // since it builds only when the field is null.
                              dialogGroup.clear();
                              dialogGroup.remove();
                              dialogGroup = null;
                              }
                              //reset flags
                              dialogOpen = false;
                              menuGroup.setTouchable(Touchable.enabled);
                            }
                          })));
                      }
                    }
                  })));
                }
              }
            // The dialog acts on touchDown. Returning false means this listener receives no
            // touchUp for the touch.
            return false;
          }
        });

  }
      })));
    }
  }

  @Override
  public void resume()
  {
  paused=false;
  }


  /**
   * Called when the application is paused.
   */
  @Override
  public void pause() {
    paused = true;
  }

  /**
   * Called to show the main menu screen.
   */
  @Override
  public void show()
    {
    // The app may be null, so music is set only when it exists.
    MusicPlayer musicPlayer = GameScreen.instance.app;
    if (musicPlayer != null) {
      musicPlayer.setMusic(false, true);
    }


   // The background goes on hudStage, which is drawn before this stage, so it sits behind every
   // menu actor.
   ActorFactory.addNamedImage(backgroundGroup, GameScreen.assetPrefix+"bg.png", 0, 0,
           720f, 1280f, 1.0f, true, Touchable.disabled, null, assets
    );

    ActorFactory.addNamedImage(menuGroup, GameScreen.assetPrefix+"title.png",
            90f, 1024f, 540f,
            180f, 1.0f, true, Touchable.disabled, null, assets);

    Actor actor= ActorFactory.addNamedImage(menuGroup, GameScreen.assetPrefix+"b1.png",
            216.00002f, 768f, 288f,
            108.00001f, 1, true, Touchable.enabled, "cpu", assets
            );

    //the button keeps its label as user object
    actor.setUserObject(ActorFactory.addBoxedLabel(menuGroup, "VS.  CPU", GameScreen.fontMedium,
            Color.WHITE,actor.getX()+actor.getWidth()*.42f,
            actor.getY()+actor.getHeight()*.575f,36f,
            true, Touchable.disabled, false,
            2, ""));


    actor= ActorFactory.addNamedImage(menuGroup, GameScreen.assetPrefix+"b1.png",
            216.00002f, 552f, 288f,
            108.00001f, 1, true, Touchable.enabled, "user", assets
            );

    //the button keeps its label as user object
    actor.setUserObject(ActorFactory.addBoxedLabel(menuGroup, "VS.  USER", GameScreen.fontMedium,
            Color.WHITE,actor.getX()+actor.getWidth()*.425f,
            actor.getY()+actor.getHeight()*.575f,36f,
            true, Touchable.disabled, false,
            2, ""));

    //sound toggle button
    actor= ActorFactory.addNamedImage(menuGroup, GameScreen.assetPrefix+"b1.png",
            72f, 335.99997f, 180f,
            72f, 1, true, Touchable.enabled, (GameScreen.soundOff?"soff":"son"), assets);

    //the button keeps its label as user object
    actor.setUserObject(ActorFactory.addBoxedLabel(menuGroup, "SOUND", GameScreen.fontNormal,
            Color.WHITE,actor.getX()+actor.getWidth()*.4f,
            actor.getY()+actor.getHeight()*.54f,36f,
            true, Touchable.disabled, false,
            2, ""));

    if(GameScreen.soundOff)
      {
      actor.setColor(Color.DARK_GRAY);
      ((Container)actor.getUserObject()).getActor().setColor(Color.DARK_GRAY);
      }


    //exit button
    actor= ActorFactory.addNamedImage(menuGroup, GameScreen.assetPrefix+"b1.png",
            467.99997f, 335.99997f, 180f,
            72f, 1, true, Touchable.enabled, "exit", assets);

    //the button keeps its label as user object
    actor.setUserObject(ActorFactory.addBoxedLabel(menuGroup, "EXIT", GameScreen.fontNormal,
            Color.WHITE,actor.getX()+actor.getWidth()*.4f,
            actor.getY()+actor.getHeight()*.54f,36f,
            true, Touchable.disabled, false,
            2, ""));


    // Back and Escape must be caught here, or keyDown below would never see them to open the exit
    // dialog.
    Engine.input.setInputProcessor(new BoardTask(this, stage));
    Engine.input.setCatchBackKey(true);



    //add listener
    menuGroup.addListener(new InputListener()
      {

      @Override
      public boolean touchDown(InputEvent event,float x
              ,float y,int pointer,int button)
        {
          // Returning true claims the touch, which scene2d requires before it delivers touchUp to
          // this listener.
          return true;
        }

      @Override
      public void touchUp(InputEvent event,float x
              ,float y,int pointer,int button)
        {

        if(pointer==0)
          {
          final Actor hit= menuGroup.hit(x, y, true);

          if(hit!=null&&hit.getName()!=null)
            {
            if(!GameScreen.soundOff)GameScreen.touchSound.play();

            final Container label= (Container) hit.getUserObject();

            if(label!=null)
              {
              label.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
              }

            // The action runs after the 0.2 s press animation, so the visual feedback completes
            // before the screen changes or the toggle flips.
            hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable()
              {
              @Override
              public void run()
              {
              if("cpu".equalsIgnoreCase(hit.getName()))
                {
                // The "cpu" and "user" paths differ only in the value stored in mode: 0
                // or 1.
                GameScreen.mode=0;
                //fade out the main stage
                stage.addAction(Actions.sequence(Actions.fadeOut((.25f)), Actions.run(new Runnable()
                  {
                  @Override
                  public void run()
                    {
                      // fadeIn runs after the screen switch because the stage is shared, so the
                      // new screen starts fully opaque.
                      GameScreen.instance.setScreen(new BoardScreen(stage,assets));

                    }
                  }),Actions.fadeIn(.25f)));
                }
              else if("user".equalsIgnoreCase(hit.getName()))
                {
                GameScreen.mode=1;
                //fade out the main stage
                stage.addAction(Actions.sequence(Actions.fadeOut((.25f)), Actions.run(new Runnable()
                  {
                  @Override
                  public void run()
                    {
                      GameScreen.instance.setScreen(new BoardScreen(stage,assets));

                    }
                  }),Actions.fadeIn(.25f)));
                }
              else if("soff".equalsIgnoreCase(hit.getName()))
                {
                hit.setName("son");
                GameScreen.soundOff=false;
                hit.setColor(Color.WHITE);
                label.getActor().setColor(Color.WHITE);
                dialogOpen = false;
                menuGroup.setTouchable(Touchable.enabled);

                }
              else if("son".equalsIgnoreCase(hit.getName()))
                {
                hit.setName("soff");
                GameScreen.soundOff=true;
                hit.setColor(Color.DARK_GRAY);
                label.getActor().setColor(Color.DARK_GRAY);

                dialogOpen = false;
                menuGroup.setTouchable(Touchable.enabled);

                }
              else if("exit".equalsIgnoreCase(hit.getName()))
                {
                  // showExitDialog sets dialogOpen itself, and does nothing while a dialog group
                  // already exists.
                  showExitDialog(GameScreen.fontMedium);
                }

              }
            })));
            }
          }
        }
      });

    }

  @Override
  public void resize(int width, int height) {
    stage.getViewport().update(width, height);
    stage.getCamera().position.x = 360f;
    stage.getCamera().position.y = 640f;
    stage.getCamera().update();
  }
  /**
   * Both groups are removed from the shared stage, and the background from the HUD stage, so the
   * next screen starts without menu, dialog or background actors.
   */
  public void dispose()
    {
    if (menuGroup != null)
      {
      menuGroup.clear();
      menuGroup.remove();
      }
    if (dialogGroup != null)
      {
      dialogGroup.clear();
      dialogGroup.remove();
      }
    if (backgroundGroup != null)
      {
      backgroundGroup.clear();
      backgroundGroup.remove();
      backgroundGroup = null;
      }
    }

  @Override
  public void render(float delta) {
    Engine.gl.glClearColor( 0, 0, 0, 1 );
    Engine.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

    if (!paused)
    {


      GameScreen.hudStage.act();

      stage.act();


    }
    // hudStage is drawn first so its background stays behind the stage actors.
    GameScreen.hudStage.draw();
    stage.draw();
  }

  @Override
  public boolean keyDown(int keycode)
    {
    // Back or Escape toggles the dialog. It opens the dialog when none is open, and otherwise
    // slides it out and rebuilds it on the next open.
    if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
      {
      if (!dialogOpen) // Open the dialog if none is shown
        {
        dialogOpen = true;
        System.out.println(" back has been pressed ");
        if (dialogGroup == null)
          {
          showExitDialog(GameScreen.fontMedium); // Show the exit confirmation dialog
          }
        }
      else if (dialogGroup != null && dialogOpen) // Handle case when the dialog is open
        {
        // The input-blocking background is hidden at once, so the menu responds during the
        // slide-out.
        dialogBackground.setVisible(false); // Hide the dialog background

        // Animate the dialog group moving out of the screen
        dialogGroup.addAction(
                Actions.sequence(
                        Actions.moveTo(-720f, 0f, .5f, Easing.slide), // Move dialog group
                        Actions.run(new Runnable()
                        {
                          @Override
                          public void run()
                          {
                            // Clean up the dialog group if it exists
                            if (dialogGroup != null)
                            {
                              dialogGroup.clear();
                              dialogGroup.remove();
                              dialogGroup = null;
                            }
                            dialogOpen = false; // Reset flags
                            menuGroup.setTouchable(Touchable.enabled); // Re-enable the menu group interaction
                          }
                        })
                )
        );
        }
      }
    return false;
  }
  }
