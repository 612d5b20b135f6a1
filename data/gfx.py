#!/usr/bin/env python3
"""Writes the drawing and play data of AppTHQFrut into src/main/resources/:
staticarrays, outfits, images, fnt, splash-thq.png, splash-game.png and leveldata.

All numbers are big-endian. Formats (see the parsers in AppTHQFrut.java):
  /staticarrays  53 x s32 colours, read by loadStaticArrays() into Colors.arcadeGradientTop .. trailColors
  /outfits       sprites and palettes, read by loadOutfits(); /images the pixels, read by loadFrameAtCursor()/buildFrameImage()
  /fnt           1 glyph group and 9 font headers, read by loadFonts()
  /leveldata     u16-length-prefixed 10x10 grids, read by loadLevelGrid()
Art is a placeholder: plain shapes, one palette, no animation.
"""
import os
import random
import struct
import zlib
from collections import Counter, deque

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')


def write(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(data)


def u8(v):
    return struct.pack('>B', v)


def s8(v):
    return struct.pack('>b', v)


def u16(v):
    return struct.pack('>H', v)


def s32(v):
    return struct.pack('>i', v)


# ---------------------------------------------------------------------------------------------
# /staticarrays: the colours of class b

# story worlds p = 0..4: gradient top (Colors.worldGradientTop), bottom (Colors.worldGradientBottom; also frames the world picture),
# beam layer 0 = core (Colors.worldBeamCore), layer 2 = outer line (Colors.worldBeamOuter), layer 1 = glow (Colors.worldBeamGlow)
WORLDS = [
    (0x8FD3FF, 0xC8F0A0, 0xD02818, 0x701008, 0xFF8C70),  # Orchard: sky over grass, red beam
    (0xA8E0FF, 0xECF8B0, 0x6A1FA0, 0x300850, 0xC080FF),  # Meadow: sky over hay, purple beam
    (0xA0E0B0, 0x68B878, 0xD06000, 0x603000, 0xFFB060),  # Jungle: greens, orange beam
    (0x7FE0E8, 0xFFF0C0, 0x1050C0, 0x082860, 0x70A8FF),  # Island: sea over sand, blue beam
    (0xB0DCFF, 0xF4FAFF, 0x008060, 0x004030, 0x60E0B0),  # Mountain: ice blue to snow, green beam
]
# arcade themes arcadeTheme = 0..4: top (Colors.arcadeGradientTop), bottom (Colors.arcadeGradientBottom), core (Colors.arcadeBeamCore), outer line (Colors.arcadeBeamOuter), glow (Colors.arcadeBeamGlow)
THEMES = [
    (0xA0E8C0, 0xF0FFE0, 0xC03060, 0x601030, 0xFF90B0),
    (0xFFD8A0, 0xFFF6E0, 0x2060B0, 0x103058, 0x80B8FF),
    (0x70C0FF, 0xC0E8FF, 0xB04010, 0x582008, 0xFFA070),  # lower half fades into sand (code)
    (0xD0A8F0, 0xF8E8FF, 0x107040, 0x083820, 0x70E0A0),
    (0xFFB0B0, 0xFFF0E8, 0x3838A0, 0x181850, 0x9090FF),
]
TRAILS = [0xFF5050, 0xFFD040, 0x50A0FF]  # Colors.trailColors: the three trails of arcade theme 1


def staticarrays():
    blocks = [[t[0] for t in THEMES], [t[1] for t in THEMES],        # Colors.arcadeGradientTop, Colors.arcadeGradientBottom
              [t[2] for t in THEMES], [t[3] for t in THEMES], [t[4] for t in THEMES],  # Colors.arcadeBeamCore, arcadeBeamOuter, arcadeBeamGlow
              [w[1] for w in WORLDS], [w[0] for w in WORLDS],        # Colors.worldGradientBottom, Colors.worldGradientTop
              [w[2] for w in WORLDS], [w[3] for w in WORLDS], [w[4] for w in WORLDS],  # Colors.worldBeamCore, worldBeamOuter, worldBeamGlow
              TRAILS]                                                # Colors.trailColors
    data = b''.join(s32(c) for block in blocks for c in block)
    assert len(data) == 212
    return data


# ---------------------------------------------------------------------------------------------
# sprites: /outfits and /images

# fruit kinds 3..15 and the joker 16, colours as in class Colors' table fruitColors (index = kind - 3)
FRUIT_COLOURS = [0xFF3030, 0xFF9020, 0xFFE020, 0x40D040, 0x30D0D0, 0x3070FF, 0xA050F0,
                 0xFF70C0, 0xA06030, 0xB0FF40, 0x209080, 0xA0A0A0, 0xA01020, 0xFFFFFF]
# the shape of kinds 3..15; look-alike colours (red/dark red, green/lime, cyan/teal,
# orange/brown) get different shapes
FRUIT_SHAPES = 'CSDCSDCSDSDCS'

# 10x10 shapes: o = outline (darker), f = fill, k = black
CIRCLE = ['...oooo...',
          '.ooffffoo.',
          '.offffffo.',
          'offffffffo',
          'offffffffo',
          'offffffffo',
          'offffffffo',
          '.offffffo.',
          '.ooffffoo.',
          '...oooo...']
SQUARE = ['..........',
          '.oooooooo.',
          '.offffffo.',
          '.offffffo.',
          '.offffffo.',
          '.offffffo.',
          '.offffffo.',
          '.offffffo.',
          '.oooooooo.',
          '..........']
DIAMOND = ['....oo....',
           '...offo...',
           '..offffo..',
           '.offffffo.',
           'offffffffo',
           'offffffffo',
           '.offffffo.',
           '..offffo..',
           '...offo...',
           '....oo....']
JOKER = ['...kkkk...',
         '.kkffffkk.',
         '.kffkkffk.',
         'kfffkkfffk',
         'kfkkkkkkfk',
         'kfkkkkkkfk',
         'kfffkkfffk',
         '.kffkkffk.',
         '.kkffffkk.',
         '...kkkk...']

# arrows (4..9, lists and page boxes) are blue, scroll markers (0..3, text boxes) orange
UP = ['...a...',
      '..aaa..',
      '.aaaaa.',
      'aaaaaaa']
DOWN = UP[::-1]
LEFT = ['...a', '..aa', '.aaa', 'aaaa', '.aaa', '..aa', '...a']
RIGHT = [row[::-1] for row in LEFT]

STAR = ['....y....',      # 10: score icon and "level done" list marker
        '...yyy...',
        '...yyy...',
        'yyyyyyyyy',
        '.yyyyyyy.',
        '..yyyyy..',
        '..yyyyy..',
        '.yyy.yyy.',
        '.yy...yy.']
PADLOCK = ['..kkkk..',    # 11: "level locked" list marker
           '.k....k.',
           '.k....k.',
           '.k....k.',
           'gggggggg',
           'gggkkggg',
           'gggkkggg',
           'gggggggg',
           'gggggggg']
CLOCK = ['..kkkkk..',     # 14: arcade clock
         '.kwwwwwk.',
         'kwwwkwwwk',
         'kwwwkwwwk',
         'kwwwkkkwk',
         'kwwwwwwwk',
         'kwwwwwwwk',
         '.kwwwwwk.',
         '..kkkkk..']
TURNS = ['....b....',     # 15: move counter (a turned board)
         '...bwb...',
         '..bwwwb..',
         '.bwwwwwb.',
         'bwwwwwwwb',
         '.bwwwwwb.',
         '..bwwwb..',
         '...bwb...',
         '....b....']
SPARK = ['..w..', '..w..', 'wwwww', '..w..', '..w..']   # 16: sparkle at the target fruit
FRAME = ['kkkkkkkkkkkkkk'] + ['kw' + '.' * 10 + 'wk'] * 12 + ['kkkkkkkkkkkkkk']  # 12
RING = ['..wwwwww..', '.w......w.'] + ['w........w'] * 6 + ['.w......w.', '..wwwwww..']  # 63
DOT = ['www', 'www', 'www']                                  # 64: particle
BURST = ['.yyyy.', 'yyyyyy', 'yyyyyy', 'yyyyyy', 'yyyyyy', '.yyyy.']  # 90
GLYPH = ['wwwww'] + ['w...w'] * 5 + ['wwwww']               # 59: every glyph of font 7
BAR_BACK = ['k' * 90] * 4                                    # 13 frame 1: under the bar
BAR_FILL = ['g' * 90] * 4                                    # 13 frame 0: the bar, clipped


def darker(rgb):
    return ((rgb >> 16) * 11 // 20) << 16 | ((rgb >> 8 & 255) * 11 // 20) << 8 | (rgb & 255) * 11 // 20


TOP_LEFT, CENTRE, BOTTOM_LEFT = 20, 3, 36   # Graphics anchors

# one entry per sprite id 0..90:
#   ('blank', w, h)                       special 1: nothing is drawn; w/h for the layout code
#   ('art', anchor, [rows...], {char: rgb}) one image; several row lists = several slots
SPRITES = [None] * 91
ARROW, MARKER, PRESSED = {'a': 0x0071B2}, {'a': 0xE07000}, {'a': 0x003060}
for sid, rows in ((0, LEFT), (1, RIGHT), (2, UP), (3, DOWN)):
    SPRITES[sid] = ('art', CENTRE, [rows], MARKER)
for sid, rows in ((4, UP), (5, DOWN), (6, LEFT), (7, RIGHT)):
    SPRITES[sid] = ('art', CENTRE, [rows], ARROW)
for sid, rows in ((8, LEFT), (9, RIGHT)):
    SPRITES[sid] = ('art', CENTRE, [rows], PRESSED)
SPRITES[10] = ('art', CENTRE, [STAR], {'y': 0xFFC000})
SPRITES[11] = ('art', CENTRE, [PADLOCK], {'k': 0x505050, 'g': 0x808080})
SPRITES[12] = ('art', CENTRE, [FRAME], {'k': 0x303030, 'w': 0xFFFFFF})
SPRITES[13] = ('art', TOP_LEFT, [BAR_FILL, BAR_BACK], {'g': 0x40D040, 'k': 0x404040})
SPRITES[14] = ('art', CENTRE, [CLOCK], {'k': 0x202020, 'w': 0xFFFFFF})
SPRITES[15] = ('art', CENTRE, [TURNS], {'b': 0x0B3C78, 'w': 0xFFFFFF})
SPRITES[16] = ('art', CENTRE, [SPARK], {'w': 0xFFFFF0})
for sid in range(17, 27):            # backgrounds: class b's gradient is painted under them
    SPRITES[sid] = ('blank', 128, 48)
for sid in range(27, 37):            # foregrounds and decorations
    SPRITES[sid] = ('blank', 0, 0)
for sid in (37, 38, 43):             # decoration rows: initSpriteRowBackground() divides by width and height
    SPRITES[sid] = ('blank', 32, 16)
for sid in (39, 40, 41, 42, 44, 45, 46, 47, 48):
    SPRITES[sid] = ('blank', 0, 0)
for p in range(5):                   # beam corners, drawn at the joint - 2: 4x4 in the core colour
    SPRITES[49 + p] = ('art', TOP_LEFT, [['cccc'] * 4], {'c': WORLDS[p][2]})
    SPRITES[54 + p] = ('art', TOP_LEFT, [['cccc'] * 4], {'c': THEMES[p][2]})
for sid in list(range(60, 63)) + list(range(65, 73)) + [87, 88, 89]:
    SPRITES[sid] = ('blank', 0, 0)   # unused by the code, or title decorations
SPRITES[59] = ('art', TOP_LEFT, [GLYPH], {'w': 0xFFFFFF})   # glyphs of the bitmap font 7
SPRITES[63] = ('art', CENTRE, [RING], {'w': 0xFFFFFF})
SPRITES[64] = ('art', CENTRE, [DOT], {'w': 0xFFFFFF})
SPRITES[90] = ('art', CENTRE, [BURST], {'y': 0xFFD040})
for kind in range(3, 17):            # fruits 73..85 = kinds 3..15, joker 86 = kind 16
    colour = FRUIT_COLOURS[kind - 3]
    if kind == 16:
        SPRITES[86] = ('art', CENTRE, [JOKER], {'f': colour, 'k': 0x000000})
    else:
        shape = {'C': CIRCLE, 'S': SQUARE, 'D': DIAMOND}[FRUIT_SHAPES[kind - 3]]
        SPRITES[70 + kind] = ('art', CENTRE, [shape], {'f': colour, 'o': darker(colour)})


def outfits_and_images():
    palette = [0x000000]             # index 0 is transparent
    frames = []                      # (w, h, pixel bytes)
    sprites = b''
    for sid, sprite in enumerate(SPRITES):
        if sprite[0] == 'blank':
            w, h = sprite[1], sprite[2]
            # palette 0, anchor, delay 1, drawBoardQuestionState75 0, drawBoardQuestionState76 0, w, h, special 1; no steps, no slots
            sprites += u16(0) + bytes([TOP_LEFT, 1, 0, 0, w, h, 1]) + u8(0) + u16(0)
            continue
        anchor, images, colours = sprite[1], sprite[2], sprite[3]
        slots = []
        for rows in images:
            pixels = b''
            for row in rows:
                for ch in row:
                    if ch == '.':
                        pixels += u8(0)
                    else:
                        if colours[ch] not in palette:
                            palette.append(colours[ch])
                        pixels += u8(palette.index(colours[ch]))
            slots.append(len(frames))
            frames.append((len(rows[0]), len(rows), pixels))
        w, h = len(images[0][0]), len(images[0])
        # no animation steps (L = 0): the frame number picks the slot modulo the slot count
        sprites += u16(0) + bytes([anchor, 1, 0, 0, w, h, 0]) + u8(0) + u16(len(slots))
        sprites += b''.join(u16(s) for s in slots)
    outfits = b'\0\0\0' + u16(len(frames))
    for index in range(len(frames)):
        outfits += u8(0) + u16(index)          # no transform; one pixel block per frame
    outfits += u16(len(SPRITES)) + b'\0' + sprites
    outfits += u16(1) + u16(len(palette))
    outfits += b''.join(bytes([c >> 16, c >> 8 & 255, c & 255]) for c in palette)
    images = b'\0' * 5 + b''.join(u16(w) + u16(h) + px for w, h, px in frames)
    return outfits, images


# ---------------------------------------------------------------------------------------------
# /fnt: one glyph group; 8 system fonts (header type 0) and the bitmap font 7 (type 1)

FACE_PROPORTIONAL, BOLD, SMALL, MEDIUM = 0x40, 0x01, 0x08, 0x00
FONTS = [  # attributes, colour
    (FACE_PROPORTIONAL | BOLD | MEDIUM, 0x10307A),  # 0 titles and effect texts
    (FACE_PROPORTIONAL | BOLD | SMALL, 0x202020),   # 1 clock
    (FACE_PROPORTIONAL | SMALL, 0x202840),          # 2 box and menu texts, soft keys in play
    (FACE_PROPORTIONAL | BOLD | SMALL, 0x0B3C78),   # 3 main menu buttons, score pop-ups
    (FACE_PROPORTIONAL | BOLD | SMALL, 0x008DD2),   # 4 soft keys, pause; colour as preset by initBuiltInTexts
    (FACE_PROPORTIONAL | BOLD | SMALL, 0xEEEEEE),   # 5 highlighted list item; as preset by initBuiltInTexts
    (FACE_PROPORTIONAL | BOLD | SMALL, 0x202020),   # 6 score
    None,                                           # 7 bitmap font, used by no text
    (FACE_PROPORTIONAL | SMALL, 0x202840),          # 8 text box 0
]


# glyph group 0: characters 0x20..0x7E; glyph n is frame n of the font's sprite, -1 draws
# nothing (the space). loadFonts() reads one override set per language the JAD offers (languageCount: en, de as
# in pom.xml) and must read the same count every time, so the boot script (data/db.py) decides
# the language before the loader thread runs loadFonts(). No overrides: every set is empty.
FIRST, LAST = 0x20, 0x7E
LANGUAGES = 2
GLYPH_SPRITE = 59


def fnt():
    glyphs = bytes([255] + [0] * (LAST - FIRST))   # space -1, every other character a box
    data = b'\0\0\0' + u8(1)                       # header, G = 1 glyph group
    # 2 ignored bytes; base glyphs: size, 1 range; overlay glyphs: none (size 0); empty sets
    data += b'\0\0' + u16(len(glyphs)) + u8(1) + u16(FIRST) + u16(LAST) + glyphs
    data += u16(0) + u8(0) * LANGUAGES
    data += u8(len(FONTS))                          # 9 fonts
    width = len(GLYPH[0])
    for font in FONTS:
        if font is None:
            # type 1; advance 6 (glyph width + 1), 6 for characters outside the group, y offset
            # 0, extra line height 2, baseline offset 0, overlay drawBoardQuestionState76 0, base sprite (LE), no
            # overlay (its sprite, LE, must still load for the font view showNextFontPreview()), no width table,
            # glyph group 0, no tightening
            header = bytes([1, width + 1, width + 1, 0, 2, 0, 0, GLYPH_SPRITE, 0, 0,
                            GLYPH_SPRITE, 0, 0, 0, 0])
        else:
            # type 0, attributes, RGB, no extra spacing, baseline offset 0, bytes 7..14 unused
            # (byte 14, the letter tightening of font 0, stays 0)
            attributes, colour = font
            header = bytes([0, attributes, colour >> 16, colour >> 8 & 255, colour & 255, 0, 0]) + b'\0' * 8
        data += b'\0\0' + u16(len(header)) + header
    assert SPRITES[GLYPH_SPRITE][2] == [GLYPH], 'one image: glyph 0 is its only frame'
    return data


# ---------------------------------------------------------------------------------------------
# splash screens: plain 128x160 PNGs

def png(rgb, w=128, h=160):
    def chunk(tag, body):
        return struct.pack('>I', len(body)) + tag + body + struct.pack('>I', zlib.crc32(tag + body))
    row = b'\0' + bytes([rgb >> 16, rgb >> 8 & 255, rgb & 255]) * w   # filter 0, RGB pixels
    header = struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', header) + chunk(b'IDAT', zlib.compress(row * h)) + chunk(b'IEND', b'')


# ---------------------------------------------------------------------------------------------
# /leveldata: 10x10 grids, cell = row * 10 + column; 0 free, 1 wall, 2 beam block, 3..16 fruit

# board outlines: '#' wall, '.' free, 'x' beam block. Rules (data.md section 6): walls close
# the board, every row's free cells form one run that overlaps the run of the row above (one
# boundary loop, no holes), beam blocks keep a free cell all round (no bonus corners).
SHAPES = [
    ['##########', '#........#', '#........#', '#........#', '#........#',
     '#........#', '#........#', '#........#', '#........#', '##########'],
    ['##########', '###....###', '##......##', '#........#', '#........#',
     '#........#', '#........#', '##......##', '###....###', '##########'],
    ['##########', '#........#', '#........#', '#..x..x..#', '#........#',
     '#........#', '#........#', '#........#', '#........#', '##########'],
    ['##########', '##......##', '##......##', '##......##', '##......##',
     '##......##', '##......##', '##......##', '##......##', '##########'],
    ['##########', '###....###', '###....###', '#........#', '#........#',
     '#........#', '#........#', '###....###', '###....###', '##########'],
    ['##########', '#....#####', '#....#####', '#.......##', '#.......##',
     '##.......#', '##.......#', '#####....#', '#####....#', '##########'],
    ['##########', '#....#####', '#....#####', '#....#####', '#....#####',
     '#........#', '#........#', '#........#', '#........#', '##########'],
    ['##########', '#........#', '#........#', '#........#', '#...x....#',
     '#........#', '#..x...x.#', '#........#', '#........#', '##########'],
    ['##########', '#........#', '##......##', '###....###', '####..####',
     '####..####', '###....###', '##......##', '#........#', '##########'],
    ['##########', '####..####', '###....###', '##......##', '#...x....#',
     '#........#', '##......##', '###....###', '####..####', '##########'],
]
ARCADE_SHAPES = [0, 1, 2, 4, 7]      # arcade layouts 51..55: at least 40 free cells


def grid_of(shape, mirror):
    rows = [row[::-1] if mirror else row for row in shape]
    grid = [{'#': 1, '.': 0, 'x': 2}[ch] for row in rows for ch in row]
    runs = []
    for r in range(10):
        free = [c for c in range(10) if grid[r * 10 + c] != 1]
        assert (r in (0, 9)) == (not free), 'rows 0 and 9 are walls, the others are not'
        if free:
            assert free == list(range(free[0], free[-1] + 1)), 'one run per row'
            runs.append((free[0], free[-1]))
    for (a0, a1), (b0, b1) in zip(runs, runs[1:]):
        assert a0 <= b1 and b0 <= a1, 'runs of neighbouring rows overlap'
    for cell in range(100):
        if grid[cell] == 2:
            assert all(grid[cell + dr * 10 + dc] != 1 for dr in (-1, 0, 1) for dc in (-1, 0, 1))
    assert grid.count(2) <= 5
    return grid


# The rules as the code implements them. Turns: boardAngle = 0, 128, 256, 384 -> t = 0..3.
STEPS = [(1, 10), (-10, 1), (-1, -10), (10, -1)]   # getCellStep(): cell step of a screen column, row
BOTTOM_LEFT_CELL = [80, 98, 19, 1]                 # getBottomLeftCell(): where the fall scan starts


def fall(grid, pos, t):
    """dropPieces(): pieces fall down the screen until a wall, a block or a piece; True if one moved."""
    col, row = STEPS[t]
    at = {cell: i for i, cell in enumerate(pos) if cell is not None}
    moved = False
    for r in range(9):
        cell = BOTTOM_LEFT_CELL[t] - r * row
        for c in range(10):
            i = at.get(cell)
            if i is not None:
                dest = cell
                while grid[dest + row] == 0 and dest + row not in at:
                    dest += row
                if dest != cell:
                    del at[cell]
                    at[dest] = i
                    pos[i] = dest
                    moved = True
            cell += col
    return moved


def matches(kinds, pos, t):
    """findAndRemoveMatches(): the chains of 3+ found by the code's walk (findMatchingNeighbour(piece, kind)); returns their pieces."""
    col, row = STEPS[t]
    at = {cell: i for i, cell in enumerate(pos) if cell is not None}
    if not has_group({cell: kinds[i] for cell, i in at.items()}):
        return []                    # a chain lies inside a group: no group of 3, no match
    v2, w2 = [], []                  # pieces matched in this settle / the current chain

    def k(p, kind):
        if p in v2 or (kind >= 0 and kinds[p] != kind):
            return -1
        blocked = False
        for step in (-col, -row, col, row):    # left, up, right, down on screen
            n = at.get(pos[p] + step, -1)
            if n >= 0 and kinds[n] == kinds[p]:
                marked = n in w2 or n in v2
                accept = marked or kind < 0
                if accept and p not in w2 and p not in v2:
                    w2.append(p)
                if accept and not marked:
                    return n
                blocked = True
        return -10000 if blocked else -1

    for index in reversed(range(len(pos))):
        if pos[index] is None:
            continue
        nxt, kind = index, 0
        while True:
            nxt = k(nxt, -1)
            if nxt >= 0:
                kind = kinds[nxt]
            if nxt == -10000:
                nxt = k(w2[max(len(w2) - 2, 0)], -1)
                if nxt == -10000:
                    for other in reversed(range(len(pos))):
                        if pos[other] is not None:
                            k(other, kind)
            if nxt < 0:
                break
        if len(w2) >= 3:
            v2 += w2
        w2.clear()
    return v2


def turn(grid, kinds, pos, t):
    """One turn to orientation t (updatePlayLogic): fall, then match and fall again until nothing matches;
    then checkPuzzleEnd(): 'won' when empty, 'lost' when a kind has 1-2 pieces. A turn that moves nothing
    changes nothing."""
    pos = list(pos)
    if not fall(grid, pos, t):
        return pos
    while True:
        gone = matches(kinds, pos, t)
        if not gone:
            break
        for p in gone:
            pos[p] = None
        fall(grid, pos, t)
    left = Counter(kinds[i] for i, cell in enumerate(pos) if cell is not None)
    if not left:
        return 'won'
    if min(left.values()) < 3:
        return 'lost'
    return pos


def solve(level, most):
    """Breadth-first over the turn sequences (left, right, 180 degrees) of up to `most` turns;
    returns the fewest turns that win the level, or None."""
    grid = [v if v < 3 else 0 for v in level]
    cells = [cell for cell in range(100) if level[cell] >= 3]    # piece order of initBoardPieces()
    kinds = [level[cell] for cell in cells]
    depth = {(0, tuple(cells)): 0}
    queue = deque(depth)
    while queue:
        state = queue.popleft()
        t, pos = state
        if depth[state] == most:
            break
        for nt in ((t + 1) % 4, (t + 3) % 4, (t + 2) % 4):
            result = turn(grid, kinds, pos, nt)
            if result == 'won':
                return depth[state] + 1
            if result != 'lost' and (nt, tuple(result)) not in depth:
                depth[nt, tuple(result)] = depth[state] + 1
                queue.append((nt, tuple(result)))
    return None


def has_group(kind_at):
    """True if 3+ pieces of a kind touch; kind_at maps cell -> kind."""
    seen = set()
    for start in kind_at:
        if start not in seen:
            group, todo = {start}, [start]
            while todo:
                cell = todo.pop()
                for n in (cell - 1, cell + 1, cell - 10, cell + 10):
                    if kind_at.get(n) == kind_at[start] and n not in group:
                        group.add(n)
                        todo.append(n)
            seen |= group
            if len(group) >= 3:
                return True
    return False


TUTORIAL = ['##########', '#........#', '#........#', '#........#', '#........#',
            '#........#', '#........#', '#........#', '#..aa...a#', '##########']


def tutorial():
    level = [{'#': 1, '.': 0, 'a': 3}[ch] for row in TUTORIAL for ch in row]
    assert solve(level, 1) == 1, 'a left or right turn wins'
    return level


# fruit kinds per world: (kinds, kinds with 4 pieces instead of 3) for levels 0-4 and 5-9;
# at most 15 pieces, so no chain or settle overflows the code's 15-slot lists chainPieces and matchedPieces
KINDS = [((2, 0), (3, 0)), ((3, 0), (3, 1)), ((4, 0), (4, 1)), ((4, 1), (5, 0)), ((4, 2), (5, 0))]


def story_level(world, number):
    """Level number 0..9 of world 0..4: more kinds and longer solutions in later worlds."""
    grid = grid_of(SHAPES[(number + 3 * world) % 10], world % 2 == 1)
    n_kinds, n_fours = KINDS[world][number // 5]
    first = (4 * world + number) % 13
    fruit = [3 + (first + i) % 13 for i in range(n_kinds)]
    pieces = [kind for i, kind in enumerate(fruit) for _ in range(4 if i < n_fours else 3)]
    assert len(pieces) <= 15
    fewest = 1 + world + number // 4                         # wanted solution length
    rng = random.Random(100 * world + number)
    for attempt in range(1000):
        free = [cell for cell in range(100) if grid[cell] == 0]
        cells = rng.sample(free, len(pieces))
        rng.shuffle(pieces)
        fall(grid, cells, 0)                                 # start resting on the floor
        if has_group(dict(zip(cells, pieces))):
            continue                                         # no match before the first turn
        level = list(grid)
        for cell, kind in zip(cells, pieces):
            level[cell] = kind
        if solve(level, fewest - 1) is None and solve(level, fewest + 2) is not None:
            return level
    raise AssertionError('no level for world %d level %d' % (world, number))


def leveldata():
    levels = [tutorial()]
    for world in range(5):
        for number in range(10):
            levels.append(story_level(world, number))
    for shape in ARCADE_SHAPES:
        grid = grid_of(SHAPES[shape], False)
        assert grid.count(0) >= 40
        levels.append(grid)
    assert len(levels) == 56
    return b''.join(u16(100) + bytes(level) for level in levels) + u16(0)


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    write('staticarrays', staticarrays())
    outfits, images = outfits_and_images()
    write('outfits', outfits)
    write('images', images)
    write('fnt', fnt())
    write('splash-thq.png', png(0x203060))
    write('splash-game.png', png(0x60B0F0))
    write('leveldata', leveldata())
