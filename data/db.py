#!/usr/bin/env python3
# Writes src/main/resources/dbmeta and src/main/resources/db: the tables of the game, above all
# the screen script (tables 0-4) that the code runs in AppTHQFrut: updateCurrentScreen(), enterScreen(), leaveScreen(), fireItem(), goToTarget(),
# runScript(), checkCondition(), runAction(). Every table lives in /db with load flag 0; there is no /dbgame.
#
#   /dbmeta: 3 ignored bytes, u8 tables in /db, u8 tables in /dbgame (0), per table
#            { u8 field count, the field sizes (u8 each), u16 record count }, per table s32 flag
#   /db:     4 ignored bytes, per table u16 length + data; the data is column-major (field 0 of
#            every record, then field 1, ...), each value big-endian in its field size
import os
import struct

# ---- screens: the values of currentScreen (db 0 has one record per screen, 0..78) ----
S_OPTIONS = 1           # list: instructions, sound, language, reset progress
S_LANGUAGES = 2         # language list (list mode)
S_LOAD_SAVE = 3         # boot: loads the save "gd"
S_LOAD_SPLASH = 4       # boot: loads /splash-thq.png
S_MAIN = 5              # main menu
S_LOAD_STORY = 6        # loads and starts a story level (also saves "gd")
S_LOAD_LANGUAGE = 9     # sets the language chosen on S_LANGUAGES
S_FREE_CONTENT = 10     # free content link, text T7 + URL
S_BOOT = 11             # the first screen (entered by initScreenItemMasks()); decides the language
S_GAME_MENU = 13        # in-game menu over the board
S_EXIT = 14             # no painter: leaves the MIDlet at once (scripts cannot target -1)
S_RESET_CONFIRM = 15    # "Reset all progress?"
S_RESET = 16            # resets and saves "gd"
S_INSTRUCTIONS = 17     # 3 pages T0-T2 (list mode: up/down)
S_ABOUT = 18            # 3 pages, box T3-T5 (T3 with the MIDlet version and name)
S_FIRST_LANGUAGE = 19   # language choice at first start (built-in font)
S_STATISTICS = 20       # text box: points, next rank, rank, tokens, best turns
S_WORLDS = 22           # world list (list mode)
S_LEVELS = 23           # level list of the world selectedWorld (list mode)
S_USE_TOKEN = 24        # locked level, tokens left: spend one?
S_NO_TOKEN = 25         # locked level, no token
S_ARCADE_MODES = 26     # arcade mode list (list mode)
S_LOAD_ARCADE = 31      # loads and starts an arcade round
S_SAVE_GAME = 35        # saves "gd" after a won level / an ended arcade game
S_SAVE_OPTIONS = 41     # saves "gd" when leaving changed options
S_HELP = 42             # help topics (list mode)
S_HELP_TOPIC = 44       # text of a help topic
S_DEMO_INFO = 45        # demo: "this is the demo" after the splash
S_DEMO_EXIT = 46        # demo: "buy the full game?" on leaving from the main menu
S_DEMO_BUY = 47         # demo: the buy link, text T7 + URL
S_DEMO_OVER = 48        # demo: all demo levels done (after a level)
S_DEMO_GAME_BUY = 49    # demo: the buy link over the board
S_DEMO_GAME_EXIT = 50   # demo: "buy the full game?" on leaving from the in-game menu
S_SOUND = 51            # "Enable Sounds?"
S_SPLASH_GAP = 52       # blank, one frame between the two splash images
S_SPLASH = 53           # splash image splashImage (2000 ms each)
S_LOADER = 54           # boot: the loader thread runs (blank, like 11)
S_MORE_GAMES = 58       # more games link, text T7 + URL
S_INTRO = 63            # intro box over the board: tutorial (story) or first arcade game
S_ROUND_INTRO = 64      # arcade: "Level n" before each round
S_PLAY = 65             # playing
S_HINT = 67             # arcade hint box (first 3-match, first big match, first combo)
S_TALLY = 68            # arcade: the round's points are counted up
S_TUTORIAL = 69         # tutorial: second box, controls (HUD hidden)
S_RESULT = 70           # result: points won, total, tokens won
S_NEW_RECORD = 71       # end text T151
S_NEW_WORLD = 72        # end text T148/T149
S_ALL_DONE = 73         # end text T150
S_CELEBRATION = 74      # celebration (wavy T67, fruit, fireworks)
S_RETRY = 75            # story level failed / arcade game over: play again?
S_QUIT = 76             # in-game "Main menu": leave the level / end the game?
S_QUIT_TUTORIAL = 77    # the same during the tutorial (text from this table: T159)
S_DEMO_MENU_OVER = 78   # demo: all demo levels done (from the main menu)

# ---- items (db 1 has one record per item 0..63) and the other keys of db 4 ----
OK, YES, NO, SELECT, BACK, EXIT_SOFT = 0, 3, 4, 6, 7, 9
MENU_TALLY, MORE, MENU_PLAY, NEXT, START, MENU, RESUME = 11, 12, 13, 14, 15, 16, 17
INSTRUCTIONS, READ, BUY, BUY_NOW, GO = 18, 19, 20, 21, 22
CONTINUE, STORY, ARCADE, OPTIONS, STATISTICS, ABOUT = 23, 24, 25, 26, 27, 28
RESTART, MAIN_MENU, SOUND = 29, 30, 31
MORE_GAMES, FREE_CONTENT, HELP, EXIT, BUY_FULL = 35, 36, 37, 38, 39
LANGUAGE, RESET, GAME_STATISTICS, GAME_EXIT = 42, 43, 44, 45
ACCEPT, LANGUAGE_EXIT, SOUND_YES, SOUND_NO, SKIP = 46, 47, 49, 50, 54
# game keys: item -gameAction (handleGameAction)
KEY_UP, KEY_LEFT, KEY_RIGHT, KEY_DOWN = -1, -2, -5, -6
# events fired by the code
EV_TIMEOUT = 57         # the screen's timeout (db 0 field 1 bits 16-31)
EV_KEY = 58             # any key the screen does not use
EV_PAGE = 60            # cycleInfoPage() changed the page
EV_LOADER_READY = 62    # fireLoaderReadyEvent(): loader thread done and the screen 200 ms old
EV_LOADED = 63          # a staged load (loadResourceGroups) is done
EV_LOST = 64            # level lost / arcade time up
EV_WON = 65             # level won / arcade round won
EV_HINT = 66            # arcade hint due

# slot (db 1 field 0): 0 left soft key, 1 right soft key, 2 list entry, 3 right fallback,
# 4 unused, 5 left fallback and FIRE/'5'
LEFT_SOFT, RIGHT_SOFT, LIST, FIRE = 0, 1, 2, 5
NO_LABEL = -128


def word(k):
    # label -k: the built-in word builtInTexts[k] (3 Select, 4 Exit, 6 Yes, 7 No, 8 More, 9 Back, 10 Accept)
    return -k


# item: (slot, label); label >= 0 is a text id
ITEMS = {
    OK: (FIRE, 8), YES: (FIRE, 9), NO: (RIGHT_SOFT, 10),
    SELECT: (FIRE, 11), BACK: (RIGHT_SOFT, 12), EXIT_SOFT: (RIGHT_SOFT, 13),
    MENU_TALLY: (RIGHT_SOFT, 14),
    MORE: (FIRE, word(8)),          # offered by a text box (class h) while pages follow
    MENU_PLAY: (RIGHT_SOFT, 15), NEXT: (FIRE, 16), START: (FIRE, 17), MENU: (RIGHT_SOFT, 18),
    RESUME: (RIGHT_SOFT, 19), INSTRUCTIONS: (LIST, 20), READ: (FIRE, 21), BUY: (FIRE, 22),
    BUY_NOW: (FIRE, 23), GO: (FIRE, 24),
    CONTINUE: (LIST, 25), STORY: (LIST, 26), ARCADE: (LIST, 27), OPTIONS: (LIST, 28),
    STATISTICS: (LIST, 29), ABOUT: (LIST, 30), RESTART: (LIST, 31), MAIN_MENU: (LIST, 32),
    SOUND: (LIST, 37), MORE_GAMES: (LIST, 38), FREE_CONTENT: (LIST, 39), HELP: (LIST, 40),
    EXIT: (LIST, 41), BUY_FULL: (LIST, 42), LANGUAGE: (LIST, 43), RESET: (LIST, 44),
    GAME_STATISTICS: (LIST, 46), GAME_EXIT: (LIST, 47),
    ACCEPT: (FIRE, word(10)), LANGUAGE_EXIT: (RIGHT_SOFT, word(4)),
    SOUND_YES: (FIRE, word(6)), SOUND_NO: (RIGHT_SOFT, word(7)),
    SKIP: (FIRE, 53),
}
UNUSED_ITEM = (4, NO_LABEL)

# ---- actions runAction(int) ----
A_NONE = 0
A_LANGUAGE_LOAD = 1     # applySelectedLanguage: staged load, flag 16: set language n
A_PRESELECT_LANG = 4    # selectCurrentLanguage: list selection := current language
A_OPEN_FREE = 7         # openFreeContentLink: open FreeContentLink-Url
A_RESET_LOAD = 13       # resetProgressAndPlayTitleMusic: staged load, flag 8: reset and save "gd"
A_TOGGLE_SOUND = 14     # toggleSound
A_PAGE = 15             # cycleInfoPage: page left/right (fires EV_PAGE)
A_COMMIT_LANGUAGE = 16  # confirmLanguageSelection: changeLanguage(languageIndex): store "la", reload fonts and texts
A_LANGUAGE_UP_DOWN = 17  # stepLanguageSelection
A_TITLE = 18            # startTitleScreen: title music, title decorations
A_PAGE_0 = 19           # resetInfoPage: infoPageIndex = 0
A_TITLE_FRUIT = 20      # updateFallingFruit: falling title fruit
A_STORY = 22            # selectStoryMode: gameMode = 0
A_ARCADE = 23           # selectArcadeModeAndTheme: gameMode = 1, random theme, arcadeRoundsCompleted = 0
A_ARCADE_AGAIN = 24     # selectArcadeMode: gameMode = 1, arcadeRoundsCompleted = 0
A_SET_FLAG = 26         # bs: y_3 = true (read once by C_FLAG)
A_USE_TOKEN = 28        # unlockLevelWithToken: open level selectedLevel, one token less
A_CONTINUE = 29         # autoSelectLevel: levelAutoSelected = true, selectedLevel = first open level not done
A_END_CONTINUE = 30     # clearLevelAutoSelected: levelAutoSelected = false
A_INFO_SCROLL = 31      # scrollInfoTextBox: left/right page text box 3; title fruit
A_WORLD_INFO = 32       # updateWorldInfoText
A_LEVEL_INFO = 33       # initLevelList: also picks the first open level
A_MODE_INFO = 34        # initArcadeModeList: arcadeModeIndex = 0
A_INIT = 36             # initGameSystems(): JAD properties, /staticarrays, effect tables, title fruit
A_GAME_LOAD = 37        # loadAndStartLevel: staged load of a round (save "gd", startLevel)
A_SAVE_LOAD = 38        # saveProgressInCurrentGroups: staged load, flag 1: save "gd"
A_SAVE_LOAD_MENU = 39   # saveProgressWithGroups56: the same for loader state 56
A_OPEN_DEMO = 41        # cj: open Demo-Mode-Game-Url
A_SOUND_ON = 42         # turnSoundOn
A_SOUND_OFF = 43        # turnSoundOff
A_LOADER_READY = 45     # fireLoaderReadyEvent: fires EV_LOADER_READY
A_SPLASH_GAME = 46      # startSplashPhase: splashImage = /splash-game.png, splash clock restarts
A_SPLASH_END = 47       # releaseSplashPhase: splashImage = null
A_OPEN_GAME_LINK = 50   # openGameLink: open GameUrl-<lang>
A_LEAVE_TITLE = 52      # resetFallingFruitAndStopMusic: title fruit reset, music fades out
A_LOAD_SAVE = 53        # loadSavedProgress: staged load, flag 2: load "gd"
A_LOAD_SPLASH = 55      # loadGroups4AndThqSplash: staged load, flag 32: splashImage = /splash-thq.png
A_CLOCK_RUN = 57        # startGameClock: game clock runs, game music
A_CLOCK_PAUSE = 58      # pauseGameClock: game clock and music pause
A_CLOCK_RESUME = 59     # resumeGameClock
A_CLOCK_STOP = 60       # stopGameClock
A_CLOCK_STOP_CLEAR = 61  # stopGameClockAndEffects: stopGameClock + effects cleared
A_LEVEL_DONE = 62       # completeStoryLevel: points, level done, unlocks, best turns
A_NEXT_ROUND = 63       # prepareNextArcadeRound: arcade: award, time bonus, new theme
A_GAME_TICK = 64        # runPlayTick: board logic and timers
A_TALLY_START = 65      # startArcadeBonusTally
A_TALLY_TICK = 66       # updateArcadeBonusTally
A_RANK_TICK = 67        # advanceGameClockWithRankUp: rank-up popup, effects
A_HINT_DONE = 71        # clearPendingHint: pendingHintIndex = -1

# ---- conditions checkCondition(int); NOT negates ----
ALWAYS = 0
NOT = 0x80
NEVER = NOT | ALWAYS
C_MANY_LANGUAGES = 1
C_LANGUAGE_CHANGED = 2  # list selection != current language
C_FREE_CONTENT = 3      # FreeContentLink-Enabled
C_SETTINGS_CHANGED = 6
C_CHOOSE_LANGUAGE = 8   # loadLanguageOrNeedChoice(): reads the languages and "la"; true: ask
C_WORLD_LOCKED = 9
C_MODE_LOCKED = 10
C_LEVEL_OPEN = 11
C_HAS_TOKEN = 12
C_TUTORIAL_PENDING = 13
C_FLAG = 14             # y_3, cleared when read
C_CONTINUE_MODE = 15    # levelAutoSelected
C_GAME_LINK = 21        # GameLinkEnabled
C_DEMO_DONE = 22        # demo and all demo levels done
C_ARCADE = 24
C_NEW_WORLD = 25        # read once
C_ALL_DONE = 26         # read once
C_NEW_RECORD = 27       # read once
C_STORY_LEVEL = 28      # story and not the tutorial
C_FIRST_INTRO = 31      # story: tutorial pending; arcade: first game (read once)
C_TUTORIAL_DONE = 32    # tutorial pending: marks it played and is true (read once)
C_DEMO = 37
# conditions that change state when read (cleared once read, or loadLanguageOrNeedChoice()): only scripts may read
# them, never an item (buildVisibleItems() and startScreenTimeout() read the item conditions again and again)
ONE_SHOT = {C_FLAG, C_NEW_WORLD, C_ALL_DONE, C_NEW_RECORD, C_FIRST_INTRO, C_TUTORIAL_DONE,
            C_CHOOSE_LANGUAGE}

# ---- targets goToTarget(int): a screen 1..78, a script (by name), or ----
STAY = 0
EXIT_APP = -1           # only in table 4: a script target is read unsigned
SELECTED = -2           # fire the selected list item
CONSUME = -3            # the key is used, nothing happens
PARENT = -4             # back to the screen this one was entered from

# ---- table 0: per screen ----
NO_THREAD, LOADER_THREAD = 255, 1
TEXT_BOX, LIST_MODE = 1, 2
SCREENS = {}


def screen(s, tick=A_NONE, leave=A_NONE, enter=A_NONE, drawn=A_NONE, redraw=False,
           thread=NO_THREAD, timeout=0, mode=0, box=0, text=0):
    # tick: action every frame; leave/enter: on leaving/entering; drawn: once after the first
    # draw; redraw: draw every frame; thread: slot started after the first draw; timeout in ms
    # (then EV_TIMEOUT); mode 1 text box in slot box with text T(137+text) or the screen's own
    # text (0), mode 2 list navigation
    SCREENS[s] = (tick | leave << 8 | enter << 16 | drawn << 24,
                  (1 if redraw else 0) | thread << 8 | timeout << 16,
                  mode | box << 8 | text << 16)


def text_screen(s, box, **kw):
    screen(s, mode=TEXT_BOX, box=box, **kw)


# boot: the language is decided first, because the loader's loadFonts() reads one /fnt set per
# offered language, which loadLanguageOrNeedChoice() (C_CHOOSE_LANGUAGE) counts; then the loader thread runs
screen(S_BOOT, timeout=1)
screen(S_LOADER, tick=A_LOADER_READY, thread=LOADER_THREAD)
screen(S_LOAD_SAVE, tick=A_LOAD_SAVE, redraw=True)
screen(S_LOAD_SPLASH, tick=A_LOAD_SPLASH, redraw=True)
screen(S_SPLASH, redraw=True, timeout=2000)
screen(S_SPLASH_GAP, timeout=1)
screen(S_EXIT, timeout=1)
# menus
screen(S_MAIN, tick=A_TITLE_FRUIT, redraw=True)
screen(S_LANGUAGES, enter=A_PRESELECT_LANG, mode=LIST_MODE)
screen(S_LOAD_LANGUAGE, tick=A_LANGUAGE_LOAD, redraw=True)
screen(S_RESET, tick=A_RESET_LOAD, redraw=True)
screen(S_SAVE_OPTIONS, tick=A_SAVE_LOAD_MENU, redraw=True)
screen(S_INSTRUCTIONS, mode=LIST_MODE)
text_screen(S_ABOUT, 2)
text_screen(S_STATISTICS, 1)
screen(S_HELP, mode=LIST_MODE)
text_screen(S_HELP_TOPIC, 1)
text_screen(S_MORE_GAMES, 1)
text_screen(S_FREE_CONTENT, 1)
text_screen(S_DEMO_BUY, 1)
text_screen(S_DEMO_GAME_BUY, 1)
# story and arcade lists
screen(S_WORLDS, tick=A_INFO_SCROLL, enter=A_WORLD_INFO, redraw=True, mode=LIST_MODE)
screen(S_LEVELS, tick=A_INFO_SCROLL, enter=A_LEVEL_INFO, redraw=True, mode=LIST_MODE)
screen(S_ARCADE_MODES, tick=A_INFO_SCROLL, enter=A_MODE_INFO, redraw=True, mode=LIST_MODE)
text_screen(S_USE_TOKEN, 4)
text_screen(S_NO_TOKEN, 4)
# game
screen(S_LOAD_STORY, tick=A_GAME_LOAD, enter=A_LEAVE_TITLE, redraw=True)
screen(S_LOAD_ARCADE, tick=A_GAME_LOAD, enter=A_LEAVE_TITLE, redraw=True)
text_screen(S_INTRO, 1, enter=A_CLOCK_PAUSE)
text_screen(S_TUTORIAL, 1)
screen(S_ROUND_INTRO, tick=A_RANK_TICK, enter=A_CLOCK_PAUSE, redraw=True)
screen(S_PLAY, tick=A_GAME_TICK, redraw=True)
text_screen(S_HINT, 1, enter=A_CLOCK_PAUSE, leave=A_HINT_DONE)
screen(S_TALLY, tick=A_TALLY_TICK, enter=A_TALLY_START, redraw=True, timeout=4000)
screen(S_SAVE_GAME, tick=A_SAVE_LOAD, redraw=True)
text_screen(S_RESULT, 1, tick=A_RANK_TICK, redraw=True)
text_screen(S_NEW_RECORD, 4, redraw=True)
text_screen(S_NEW_WORLD, 1, redraw=True)
text_screen(S_ALL_DONE, 1, redraw=True)
screen(S_CELEBRATION, redraw=True)
text_screen(S_RETRY, 4)
text_screen(S_QUIT, 4)
text_screen(S_QUIT_TUTORIAL, 4, text=159 - 137)

# ---- scripts (tables 2 and 3): name -> entries (condition, action, target); runScript() runs the
# first entry whose condition holds, so each script ends with an ALWAYS entry ----
SCRIPTS = [
    # boot, before the loader: ask for the language, or commit the saved/only one (this
    # loads fonts and texts in it); after the loader and "gd", the one-time init reads the JAD
    # properties with the language suffix
    ("boot_language", [(C_CHOOSE_LANGUAGE, A_NONE, S_FIRST_LANGUAGE),
                       (ALWAYS, A_COMMIT_LANGUAGE, S_LOADER)]),
    ("init", [(ALWAYS, A_INIT, S_SOUND)]),
    # splash: the thq image, then (flag set once) the game image, then the main menu
    ("splash_next", [(C_FLAG, A_SPLASH_GAME, S_SPLASH_GAP),
                     (ALWAYS, A_SPLASH_END, "splash_end")]),
    ("splash_end", [(C_DEMO, A_NONE, S_DEMO_INFO),
                    (ALWAYS, A_TITLE, S_MAIN)]),
    ("main_menu", [(ALWAYS, A_TITLE, S_MAIN)]),
    ("end_continue", [(ALWAYS, A_END_CONTINUE, "main_menu")]),
    ("exit_menu", [(C_DEMO, A_NONE, S_DEMO_EXIT),
                   (ALWAYS, A_NONE, S_EXIT)]),
    ("exit_game", [(C_DEMO, A_NONE, S_DEMO_GAME_EXIT),
                   (ALWAYS, A_NONE, S_EXIT)]),
    # story
    ("story", [(C_DEMO_DONE, A_NONE, S_DEMO_MENU_OVER),
               (ALWAYS, A_STORY, S_WORLDS)]),
    ("continue", [(C_DEMO_DONE, A_NONE, S_DEMO_MENU_OVER),
                  (ALWAYS, A_CONTINUE, "next_level")]),
    ("next", [(C_DEMO_DONE, A_NONE, S_DEMO_OVER),
              (ALWAYS, A_CONTINUE, "next_level")]),
    ("next_level", [(C_LEVEL_OPEN, A_NONE, S_LOAD_STORY),
                    (ALWAYS, A_NONE, S_LEVELS)]),
    ("level_select", [(C_LEVEL_OPEN, A_NONE, S_LOAD_STORY),
                      (C_HAS_TOKEN, A_NONE, S_USE_TOKEN),
                      (ALWAYS, A_NONE, S_NO_TOKEN)]),
    # a round is loaded: intro box (tutorial / first arcade game), arcade round intro, or play
    ("game_start", [(C_FIRST_INTRO, A_NONE, S_INTRO),
                    (C_ARCADE, A_NONE, S_ROUND_INTRO),
                    (ALWAYS, A_CLOCK_RUN, S_PLAY)]),
    ("intro_done", [(C_ARCADE, A_NONE, S_ROUND_INTRO),
                    (C_TUTORIAL_PENDING, A_NONE, S_TUTORIAL),
                    (ALWAYS, A_CLOCK_RUN, S_PLAY)]),
    # end of a round
    ("won", [(C_ARCADE, A_NONE, S_TALLY),
             (ALWAYS, A_CLOCK_STOP, "won_story")]),
    # a won tutorial is marked played; then the level chosen is loaded (which saves)
    ("won_story", [(C_STORY_LEVEL, A_LEVEL_DONE, S_SAVE_GAME),
                   (C_TUTORIAL_DONE, A_NONE, S_LOAD_STORY),
                   (ALWAYS, A_NONE, S_LOAD_STORY)]),
    ("lost", [(ALWAYS, A_CLOCK_STOP, "lost_stopped")]),
    ("lost_stopped", [(C_ARCADE, A_NONE, S_SAVE_GAME),
                      (ALWAYS, A_NONE, S_RETRY)]),
    ("saved", [(C_ARCADE, A_NONE, S_RESULT),
               (ALWAYS, A_NONE, "end_texts")]),
    # each end text once (the conditions clear themselves), then the result
    ("end_texts", [(C_ALL_DONE, A_NONE, S_ALL_DONE),
                   (C_NEW_WORLD, A_NONE, S_NEW_WORLD),
                   (C_NEW_RECORD, A_NONE, S_NEW_RECORD),
                   (ALWAYS, A_NONE, S_RESULT)]),
    ("to_list", [(C_ARCADE, A_NONE, S_ARCADE_MODES),
                 (ALWAYS, A_NONE, S_LEVELS)]),
    ("again", [(C_ARCADE, A_ARCADE_AGAIN, S_LOAD_ARCADE),
               (ALWAYS, A_NONE, S_LOAD_STORY)]),
    # in-game menu
    ("restart", [(C_ARCADE, A_ARCADE_AGAIN, "restart_stopped"),
                 (ALWAYS, A_NONE, "restart_stopped")]),
    ("restart_stopped", [(C_ARCADE, A_CLOCK_STOP_CLEAR, S_LOAD_ARCADE),
                         (ALWAYS, A_CLOCK_STOP_CLEAR, S_LOAD_STORY)]),
    ("quit", [(C_ARCADE, A_NONE, S_QUIT),
              (C_TUTORIAL_PENDING, A_NONE, S_QUIT_TUTORIAL),
              (ALWAYS, A_NONE, S_QUIT)]),
    # options: save when a setting changed
    ("options_back", [(C_SETTINGS_CHANGED, A_NONE, S_SAVE_OPTIONS),
                      (ALWAYS, A_NONE, S_MAIN)]),
]

# ---- table 4: (screen, item or key or event, condition, action, target); the condition also
# decides whether an item is shown ----
FLOW = [
    # 11 boot: the language first; 54 loader thread runs; when it is done, load the save
    (S_BOOT, EV_TIMEOUT, ALWAYS, A_NONE, "boot_language"),
    (S_LOADER, EV_LOADER_READY, ALWAYS, A_NONE, S_LOAD_SAVE),
    # 3 loading "gd"
    (S_LOAD_SAVE, EV_LOADED, ALWAYS, A_NONE, "init"),
    # 19 first-start language: up/down choose, Accept commits
    (S_FIRST_LANGUAGE, KEY_UP, ALWAYS, A_LANGUAGE_UP_DOWN, CONSUME),
    (S_FIRST_LANGUAGE, KEY_DOWN, ALWAYS, A_LANGUAGE_UP_DOWN, CONSUME),
    (S_FIRST_LANGUAGE, ACCEPT, ALWAYS, A_COMMIT_LANGUAGE, S_LOADER),
    (S_FIRST_LANGUAGE, LANGUAGE_EXIT, ALWAYS, A_NONE, EXIT_APP),
    # 51 "Enable Sounds?"
    (S_SOUND, SOUND_YES, ALWAYS, A_SOUND_ON, S_LOAD_SPLASH),
    (S_SOUND, SOUND_NO, ALWAYS, A_SOUND_OFF, S_LOAD_SPLASH),
    # 4 loading the thq splash; the flag makes the splash show the game image next
    (S_LOAD_SPLASH, EV_LOADED, ALWAYS, A_SET_FLAG, S_SPLASH),
    # 53 splash: after 2000 ms or Skip
    (S_SPLASH, EV_TIMEOUT, ALWAYS, A_NONE, "splash_next"),
    (S_SPLASH, SKIP, ALWAYS, A_NONE, "splash_next"),
    # 52 one frame, so the splash is entered (and drawn) anew
    (S_SPLASH_GAP, EV_TIMEOUT, ALWAYS, A_NONE, S_SPLASH),
    # 14 exit
    (S_EXIT, EV_TIMEOUT, ALWAYS, A_NONE, EXIT_APP),
    # 45 demo info
    (S_DEMO_INFO, OK, ALWAYS, A_NONE, "main_menu"),

    # 5 main menu
    (S_MAIN, SELECT, ALWAYS, A_NONE, SELECTED),
    (S_MAIN, EXIT_SOFT, ALWAYS, A_NONE, "exit_menu"),
    (S_MAIN, CONTINUE, ALWAYS, A_STORY, "continue"),
    (S_MAIN, STORY, ALWAYS, A_NONE, "story"),
    (S_MAIN, ARCADE, ALWAYS, A_ARCADE, S_ARCADE_MODES),
    (S_MAIN, OPTIONS, ALWAYS, A_NONE, S_OPTIONS),
    (S_MAIN, STATISTICS, ALWAYS, A_NONE, S_STATISTICS),
    (S_MAIN, ABOUT, ALWAYS, A_PAGE_0, S_ABOUT),
    (S_MAIN, MORE_GAMES, C_GAME_LINK, A_NONE, S_MORE_GAMES),
    (S_MAIN, FREE_CONTENT, C_FREE_CONTENT, A_NONE, S_FREE_CONTENT),
    (S_MAIN, HELP, ALWAYS, A_NONE, S_HELP),
    (S_MAIN, EXIT, ALWAYS, A_NONE, "exit_menu"),
    (S_MAIN, BUY_FULL, C_DEMO, A_NONE, S_DEMO_BUY),
    # 1 options
    (S_OPTIONS, SELECT, ALWAYS, A_NONE, SELECTED),
    (S_OPTIONS, BACK, ALWAYS, A_NONE, "options_back"),
    (S_OPTIONS, INSTRUCTIONS, ALWAYS, A_PAGE_0, S_INSTRUCTIONS),
    (S_OPTIONS, SOUND, ALWAYS, A_TOGGLE_SOUND, CONSUME),
    (S_OPTIONS, LANGUAGE, C_MANY_LANGUAGES, A_NONE, S_LANGUAGES),
    (S_OPTIONS, RESET, ALWAYS, A_NONE, S_RESET_CONFIRM),
    # 41 saving the changed settings
    (S_SAVE_OPTIONS, EV_LOADED, ALWAYS, A_NONE, S_MAIN),
    # 2 languages: Select only on another language
    (S_LANGUAGES, SELECT, C_LANGUAGE_CHANGED, A_NONE, S_LOAD_LANGUAGE),
    (S_LANGUAGES, BACK, ALWAYS, A_NONE, PARENT),
    # 9 setting the language
    (S_LOAD_LANGUAGE, EV_LOADED, ALWAYS, A_NONE, S_OPTIONS),
    # 15 reset progress?
    (S_RESET_CONFIRM, YES, ALWAYS, A_NONE, S_RESET),
    (S_RESET_CONFIRM, NO, ALWAYS, A_NONE, PARENT),
    # 16 resetting
    (S_RESET, EV_LOADED, ALWAYS, A_NONE, S_OPTIONS),
    # 17 instructions: up/down page (list mode), left/right page (cycleInfoPage), any other key back
    (S_INSTRUCTIONS, KEY_UP, ALWAYS, A_NONE, CONSUME),
    (S_INSTRUCTIONS, KEY_DOWN, ALWAYS, A_NONE, CONSUME),
    (S_INSTRUCTIONS, KEY_LEFT, ALWAYS, A_PAGE, CONSUME),
    (S_INSTRUCTIONS, KEY_RIGHT, ALWAYS, A_PAGE, CONSUME),
    (S_INSTRUCTIONS, EV_PAGE, ALWAYS, A_NONE, S_INSTRUCTIONS),
    (S_INSTRUCTIONS, EV_KEY, ALWAYS, A_NONE, PARENT),
    # 18 about: left/right page (cycleInfoPage), then the box text is set anew by entering again
    (S_ABOUT, BACK, ALWAYS, A_NONE, PARENT),
    (S_ABOUT, KEY_LEFT, ALWAYS, A_PAGE, CONSUME),
    (S_ABOUT, KEY_RIGHT, ALWAYS, A_PAGE, CONSUME),
    (S_ABOUT, EV_PAGE, ALWAYS, A_NONE, S_ABOUT),
    # 20 statistics
    (S_STATISTICS, BACK, ALWAYS, A_NONE, PARENT),
    # 42 help topics, 44 topic text
    (S_HELP, READ, ALWAYS, A_NONE, S_HELP_TOPIC),
    (S_HELP, BACK, ALWAYS, A_NONE, PARENT),
    (S_HELP_TOPIC, BACK, ALWAYS, A_NONE, PARENT),
    # 58 more games, 10 free content, 47/49 demo buy: OK opens the link, any other key back
    (S_MORE_GAMES, OK, ALWAYS, A_OPEN_GAME_LINK, PARENT),
    (S_MORE_GAMES, EV_KEY, ALWAYS, A_NONE, PARENT),
    (S_FREE_CONTENT, OK, ALWAYS, A_OPEN_FREE, PARENT),
    (S_FREE_CONTENT, EV_KEY, ALWAYS, A_NONE, PARENT),
    (S_DEMO_BUY, OK, ALWAYS, A_OPEN_DEMO, PARENT),
    (S_DEMO_BUY, EV_KEY, ALWAYS, A_NONE, PARENT),
    (S_DEMO_GAME_BUY, OK, ALWAYS, A_OPEN_DEMO, PARENT),
    (S_DEMO_GAME_BUY, EV_KEY, ALWAYS, A_NONE, PARENT),
    # 46/50 demo: buy before leaving?
    (S_DEMO_EXIT, YES, ALWAYS, A_NONE, S_DEMO_BUY),
    (S_DEMO_EXIT, NO, ALWAYS, A_NONE, EXIT_APP),
    (S_DEMO_GAME_EXIT, YES, ALWAYS, A_NONE, S_DEMO_GAME_BUY),
    (S_DEMO_GAME_EXIT, NO, ALWAYS, A_NONE, EXIT_APP),
    # 48/78 demo over
    (S_DEMO_OVER, MENU, ALWAYS, A_NONE, "end_continue"),
    (S_DEMO_OVER, BUY, ALWAYS, A_NONE, S_DEMO_GAME_BUY),
    (S_DEMO_MENU_OVER, MENU, ALWAYS, A_NONE, PARENT),
    (S_DEMO_MENU_OVER, BUY_NOW, ALWAYS, A_NONE, S_DEMO_BUY),

    # 22 worlds: Select only on an open world
    (S_WORLDS, SELECT, NOT | C_WORLD_LOCKED, A_NONE, S_LEVELS),
    (S_WORLDS, BACK, ALWAYS, A_NONE, PARENT),
    # 23 levels: Back, or Menu after Continue/Next (then the parent may be a game screen)
    (S_LEVELS, SELECT, ALWAYS, A_NONE, "level_select"),
    (S_LEVELS, BACK, NOT | C_CONTINUE_MODE, A_NONE, PARENT),
    (S_LEVELS, MENU, C_CONTINUE_MODE, A_NONE, "end_continue"),
    # 24 locked level: spend a token?  25 no token
    (S_USE_TOKEN, YES, ALWAYS, A_USE_TOKEN, S_LOAD_STORY),
    (S_USE_TOKEN, NO, ALWAYS, A_NONE, PARENT),
    (S_NO_TOKEN, YES, ALWAYS, A_NONE, PARENT),
    (S_NO_TOKEN, NO, ALWAYS, A_NONE, PARENT),
    # 26 arcade modes: Select only on an open mode
    (S_ARCADE_MODES, SELECT, NOT | C_MODE_LOCKED, A_NONE, S_LOAD_ARCADE),
    (S_ARCADE_MODES, BACK, ALWAYS, A_NONE, PARENT),
    # 6/31 loading a round
    (S_LOAD_STORY, EV_LOADED, ALWAYS, A_NONE, "game_start"),
    (S_LOAD_ARCADE, EV_LOADED, ALWAYS, A_NONE, "game_start"),
    # 63 intro, 69 tutorial controls, 64 arcade round intro
    (S_INTRO, START, ALWAYS, A_NONE, "intro_done"),
    (S_TUTORIAL, START, ALWAYS, A_CLOCK_RUN, S_PLAY),
    (S_ROUND_INTRO, GO, ALWAYS, A_CLOCK_RUN, S_PLAY),
    # 65 play
    (S_PLAY, MENU_PLAY, ALWAYS, A_CLOCK_PAUSE, S_GAME_MENU),
    (S_PLAY, EV_HINT, ALWAYS, A_NONE, S_HINT),
    (S_PLAY, EV_WON, ALWAYS, A_NONE, "won"),
    (S_PLAY, EV_LOST, ALWAYS, A_NONE, "lost"),
    # 67 hint
    (S_HINT, START, ALWAYS, A_CLOCK_RESUME, S_PLAY),
    # 68 arcade tally, then the next round (its Menu item is not offered)
    (S_TALLY, MENU_TALLY, NEVER, A_NONE, STAY),
    (S_TALLY, EV_TIMEOUT, ALWAYS, A_NEXT_ROUND, S_LOAD_ARCADE),
    # 35 saving after a game
    (S_SAVE_GAME, EV_LOADED, ALWAYS, A_NONE, "saved"),
    # 73 -> 74, 72, 71: end texts
    (S_ALL_DONE, OK, ALWAYS, A_NONE, S_CELEBRATION),
    (S_CELEBRATION, OK, ALWAYS, A_NONE, "end_texts"),
    (S_NEW_WORLD, OK, ALWAYS, A_NONE, "end_texts"),
    (S_NEW_RECORD, OK, ALWAYS, A_NONE, "end_texts"),
    # 70 result: story Next / arcade OK; Menu back to the list
    (S_RESULT, NEXT, NOT | C_ARCADE, A_NONE, "next"),
    (S_RESULT, OK, C_ARCADE, A_NONE, S_RETRY),
    (S_RESULT, MENU, ALWAYS, A_NONE, "to_list"),
    # 75 play again?
    (S_RETRY, YES, ALWAYS, A_NONE, "again"),
    (S_RETRY, NO, ALWAYS, A_NONE, "to_list"),
    # 13 in-game menu
    (S_GAME_MENU, SELECT, ALWAYS, A_NONE, SELECTED),
    (S_GAME_MENU, RESUME, ALWAYS, A_CLOCK_RESUME, S_PLAY),
    (S_GAME_MENU, INSTRUCTIONS, ALWAYS, A_PAGE_0, S_INSTRUCTIONS),
    (S_GAME_MENU, RESTART, ALWAYS, A_NONE, "restart"),
    (S_GAME_MENU, MAIN_MENU, ALWAYS, A_NONE, "quit"),
    (S_GAME_MENU, SOUND, ALWAYS, A_TOGGLE_SOUND, CONSUME),
    (S_GAME_MENU, HELP, ALWAYS, A_NONE, S_HELP),
    (S_GAME_MENU, GAME_STATISTICS, ALWAYS, A_NONE, S_STATISTICS),
    (S_GAME_MENU, GAME_EXIT, ALWAYS, A_NONE, "exit_game"),
    # 76/77 leave the game for the main menu?
    (S_QUIT, YES, ALWAYS, A_CLOCK_STOP_CLEAR, "end_continue"),
    (S_QUIT, NO, ALWAYS, A_NONE, PARENT),
    (S_QUIT_TUTORIAL, YES, ALWAYS, A_CLOCK_STOP_CLEAR, "end_continue"),
    (S_QUIT_TUTORIAL, NO, ALWAYS, A_NONE, PARENT),
]

# ---- table 8: arcade modes 0 (easy) .. 4 (hard) ----
# time: limit + 1000 ms; target: bonus fruit for a full bar (divisor); kinds at the start;
# pieces on the board; score factor; time bonus (ms) for the next round; target step per round;
# rounds per extra kind (divisor); level range f8/f9/f10 and rounds per shift f11 (divisor):
# arcadeLayoutIndex takes two values of 0..4, so /leveldata 51..55. findAndRemoveMatches() takes at most 15 matched pieces a
# settle, so the board holds at most 15 pieces, as the story levels do
ARCADE = [
    # time   target kinds pieces factor bonus  step per-kind f8 f9 f10 f11
    (121000, 6, 6, 15, 1, 30000, 2, 4, 0, 2, 4, 2),
    (101000, 8, 6, 15, 2, 25000, 2, 3, 0, 2, 4, 2),
    (91000, 10, 7, 15, 3, 20000, 3, 3, 0, 2, 4, 2),
    (76000, 12, 7, 15, 4, 15000, 3, 2, 0, 2, 4, 2),
    (61000, 15, 8, 15, 5, 10000, 4, 2, 0, 2, 4, 2),
]

# ---- table 5/7: sounds 0 title, 1..5 world music, 6 arcade, 7 hurry ----
SOUNDS = [(1, 1, 1)] * 8                       # channel, loops, priority
SOUND_MASKS = [-1] + [1 << (10 + p) for p in range(5)] + [0x10000, 0x10000]
SPRITES = 91                                   # table 6: every sprite in every loader state


# ---- building the tables ----
def resolve(target, scripts):
    return 79 + scripts[target] if isinstance(target, str) else target


def check():
    names = [n for n, _ in SCRIPTS]
    assert len(set(names)) == len(names)
    for name, entries in SCRIPTS:
        assert entries[-1][0] == ALWAYS, name
        for cond, action, target in entries:
            assert isinstance(target, str) and target in names or 0 <= target <= 78, (name, target)
    keys = [(s, k) for s, k, _, _, _ in FLOW]
    assert len(set(keys)) == len(keys), "duplicate key"
    for s, k, cond, action, target in FLOW:
        assert cond & 0x7f not in ONE_SHOT, (s, k)
        assert isinstance(target, str) and target in names or -4 <= target <= 78, (s, k)
    for mode in ARCADE:
        assert mode[1] and mode[7] and mode[11]
        assert mode[3] <= 15, "more arcade pieces than findAndRemoveMatches() takes"
        f8, f9, f10, f11 = mode[8:]
        for at in range(40):
            r = at // f11
            low = min(f10 - (f9 - f8), f8 + r)
            assert min(f10, f9 + r) - low >= 2, "arcade level range below 2"


def column_major(fields, records):
    # fields: sizes; records: tuples of values
    out = b""
    for f, size in enumerate(fields):
        for rec in records:
            out += (rec[f] & (1 << 8 * size) - 1).to_bytes(size, "big")
    return out


def tables():
    scripts = {name: i for i, (name, _) in enumerate(SCRIPTS)}
    first, entries = [], []
    for name, rows in SCRIPTS:
        first.append((len(entries),))
        for cond, action, target in rows:
            entries.append((cond | action << 8 | resolve(target, scripts) << 16,))
    flow = [((s & 0xffff) | k << 16, cond | action << 8 | resolve(target, scripts) << 16)
            for s, k, cond, action, target in FLOW]
    screens = [SCREENS.get(s, (0, NO_THREAD << 8, 0)) for s in range(79)]
    items = [ITEMS.get(i, UNUSED_ITEM) for i in range(64)]
    return [
        ((4, 4, 3), screens),
        ((1, 2), items),
        ((2,), first),
        ((4,), entries),
        ((4, 4), flow),
        ((1, 1, 1), SOUNDS),
        ((4,), [(-1,)] * SPRITES),
        ((4,), [(m,) for m in SOUND_MASKS]),
        ((4,) + (2,) * 11, ARCADE),
    ]


def main():
    check()
    meta = b"frt" + bytes([9, 0])
    db = b"frut"
    for fields, records in tables():
        meta += bytes([len(fields)]) + bytes(fields) + struct.pack(">H", len(records))
        data = column_major(fields, records)
        db += struct.pack(">H", len(data)) + data
    meta += struct.pack(">9i", *[0] * 9)
    assert len(db) <= 18252 and len(meta) <= 18252
    out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, "dbmeta"), "wb").write(meta)
    open(os.path.join(out, "db"), "wb").write(db)


main()
