#!/usr/bin/env python3
"""Writes the placeholder assets the game loads into assets/ (see ../shared/ASSETS.md).

Run from the repository root:  python3 tools/make_assets.py
Deterministic and re-runnable: every run rewrites the same bytes. Standard library only; the
font is copied out of the gdx 1.11.0 jar in ~/.m2 (or the jar named by $GDX_JAR).

What it makes (all placeholders, nothing drawn or fetched):
  data/atlas/  public, select, game, front0-6, bg0-12 .atlas + .png (libGDX TextureAtlas text
               format, one page each). Every region is one solid block, most with a 2 px darker
               border; button "down" states are darker. black_cover.png (plain black).
  data/spine/  19 skeletons, each with its own <name>.atlas + <name>.png (one region named after the
               skeleton): 15 .skel in the Spine 4.0 binary layout read by spine-libgdx 4.0.18.1's
               SkeletonBinary, 3 .json (Spine 4.0 JSON), and loading_1280.skel. One root bone, one
               slot, one region attachment; the setup pose shows the attachment; every animation the
               code plays lasts 0.3-0.5 s (bone rotate/scale or slot colour/alpha keys).
  data/font/   zt_b_*.fnt (12 copies of libGDX's lsans-15 at twice its size) sharing lsans-30.png.
  data/sound/, data/music/  0.2 s of inaudible sound (-78 dBFS), OGG Vorbis 22050 Hz mono, made
               once with `oggenc -q -1` and embedded below as base64.
  data/particle/lizi9.11  one emitter (ParticleEditor text format of libGDX 1.11) whose image is
               the "particle" region of game.atlas.
  data/csv/Level.csv  header + 1320 rows (44 chapters x 30 levels); data/csv/Daily.csv (CRLF) one
               row per day of the 2018-09-01 .. 2019-08-31 cycle plus 2019/2/29.
  data/txt/lv/<layout>_position_{layer,x,y}.txt  the guide (18 open tiles), five boards
               and the 144-tile heap that ends each chapter.
"""
import base64
import glob
import os
import re
import struct
import sys
import zipfile
import zlib
from datetime import date, timedelta

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'assets')


def out(path, data):
    full = os.path.join(ROOT, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    if isinstance(data, str):
        data = data.encode('utf-8')
    with open(full, 'wb') as f:
        f.write(data)


# ---------------------------------------------------------------- PNG + atlas packing

def png(width, height, rows):
    """rows: list of bytearrays of width*4 RGBA bytes."""
    raw = b''.join(b'\0' + bytes(r) for r in rows)

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def dark(c, f=0.6):
    return tuple(int(v * f) for v in c[:3]) + tuple(c[3:])


def fill(rows, x, y, w, h, rgba):
    px = bytes(rgba) * w
    for j in range(y, y + h):
        rows[j][x * 4:(x + w) * 4] = px


def block(rows, x, y, w, h, color, border):
    rgba = tuple(color) + (255,) if len(color) == 3 else tuple(color)
    if border and w > 2 * border and h > 2 * border:
        fill(rows, x, y, w, h, dark(rgba))
        fill(rows, x + border, y + border, w - 2 * border, h - 2 * border, rgba)
    else:
        fill(rows, x, y, w, h, rgba)


_font = []


def font():
    """libGDX's lsans-15 (from the gdx jar): its glyphs by char code, line height, RGBA rows."""
    if not _font:
        jar = os.environ.get('GDX_JAR') or next(iter(glob.glob(os.path.expanduser(
            '~/.m2/repository/com/badlogicgames/gdx/gdx/1.11.0/gdx-1.11.0.jar'))), None)
        if not jar:
            raise SystemExit('gdx-1.11.0.jar not found: run `mvn dependency:get '
                             '-Dartifact=com.badlogicgames.gdx:gdx:1.11.0` or set GDX_JAR')
        with zipfile.ZipFile(jar) as z:
            fnt = z.read('com/badlogic/gdx/utils/lsans-15.fnt').decode('utf-8')
            img = unpng(z.read('com/badlogic/gdx/utils/lsans-15.png'))
        glyphs = {}
        for line in fnt.splitlines():
            if line.startswith('char '):
                g = dict((k, int(v)) for k, v in re.findall(r'(\w+)=(-?\d+)', line))
                glyphs[g['id']] = g
        _font.extend([fnt, img, glyphs, int(re.search(r'lineHeight=(\d+)', fnt).group(1))])
    return _font


def write(rows, x, y, w, h, word, ink):
    """The word in lsans-15, centred in the w x h block at (x, y)."""
    _, (_, _, src), glyphs, line_height = font()
    gx = x + (w - sum(glyphs[ord(c)]['xadvance'] for c in word)) // 2
    gy = y + (h - line_height) // 2
    for c in word:
        g = glyphs[ord(c)]
        for j in range(g['height']):
            for i in range(g['width']):
                a = src[g['y'] + j][(g['x'] + i) * 4 + 3] / 255.0
                dx, dy = gx + g['xoffset'] + i, gy + g['yoffset'] + j
                if a and x <= dx < x + w and y <= dy < y + h:
                    for k in range(3):
                        rows[dy][dx * 4 + k] = int(rows[dy][dx * 4 + k] * (1 - a) + ink[k] * a)
        gx += g['xadvance']


def pow2(n):
    p = 1
    while p < n:
        p *= 2
    return p


def atlas(path, regions, page_width=1024):
    """regions: list of dicts name, w, h, color, [index], [split], [border]. Shelf-packs them onto
    one page and writes <path>.atlas + <path>.png."""
    pad = 2
    order = sorted(range(len(regions)), key=lambda i: (-regions[i]['h'], -regions[i]['w'], i))
    width = max(page_width if len(regions) > 1 else 1, max(r['w'] for r in regions))
    x = y = shelf = 0
    place = {}
    for i in order:
        r = regions[i]
        if x + r['w'] > width:
            x, y, shelf = 0, y + shelf + pad, 0
        place[i] = (x, y)
        x += r['w'] + pad
        shelf = max(shelf, r['h'])
    width, height = pow2(width), pow2(y + shelf)
    if max(width, height) > 2048:
        raise SystemExit('page too big: ' + path)
    rows = [bytearray(width * 4) for _ in range(height)]
    base = os.path.basename(path)
    lines = ['', base + '.png', 'size: %d, %d' % (width, height), 'format: RGBA8888',
             'filter: Linear, Linear', 'repeat: none']
    for i, r in enumerate(regions):
        px, py = place[i]
        block(rows, px, py, r['w'], r['h'], r['color'], r.get('border', 2))
        if 'word' in r:
            write(rows, px, py, r['w'], r['h'], r['word'], r.get('ink', (255, 255, 255)))
        lines += [r['name'], '  rotate: false', '  xy: %d, %d' % (px, py), '  size: %d, %d' % (r['w'], r['h'])]
        if 'split' in r:
            lines.append('  split: %d, %d, %d, %d' % r['split'])
        lines += ['  orig: %d, %d' % (r['w'], r['h']), '  offset: 0, 0', '  index: %d' % r.get('index', -1)]
    out(path + '.atlas', '\n'.join(lines) + '\n')
    out(path + '.png', png(width, height, rows))


def R(name, w, h, color, **kw):
    d = dict(name=name, w=w, h=h, color=color)
    d.update(kw)
    return d


def button(name, w, h, color, **kw):
    """An up region and a darker _down region."""
    return [R(name, w, h, color, **kw), R(name + '_down', w, h, dark(color, 0.65), **kw)]


def hsv(h, s, v):
    i = int(h * 6) % 6
    f = h * 6 - int(h * 6)
    p, q, t = v * (1 - s), v * (1 - f * s), v * (1 - (1 - f) * s)
    r, g, b = [(v, t, p), (q, v, p), (p, v, t), (p, q, v), (t, p, v), (v, p, q)][i]
    return (int(r * 255), int(g * 255), int(b * 255))


# Backdrops: bg0 is the default (menus and board), bg1-12 the monthly gifts. Thumb i shows bg i+1.
BG_COLORS = [(30, 80, 60), (30, 50, 90), (70, 40, 80), (20, 80, 90), (80, 55, 35), (50, 60, 70),
             (70, 80, 40), (90, 35, 45), (45, 45, 100), (35, 70, 35), (50, 75, 100), (100, 60, 40),
             (25, 90, 100)]
# Tile bodies of the seven front styles.
FRONT_COLORS = [(240, 232, 210), (205, 232, 205), (205, 222, 242), (242, 212, 218), (245, 240, 190),
                (222, 212, 242), (226, 226, 226)]
# Suit s (region index s+1): 14 hues, each in three block shapes (tall, wide, square), so that equal
# suits are easy to spot on a tile.
SUIT_SHAPES = [(56, 84), (76, 52), (62, 62)]

BOARD = (92, 64, 51)        # popup boards: mid brown, white text stays readable
ORANGE = (222, 122, 34)
CYAN = (0, 140, 152)


def make_atlases():
    pub = [R('title_settings', 200, 44, (40, 60, 110)), R('title_credits', 200, 44, (80, 50, 110)),
           R('image_lock', 36, 44, (60, 60, 60)), R('default_thumb', 84, 126, BG_COLORS[0]),
           R('thumb_coming_soon', 84, 126, (110, 110, 110)), R('thumb_checked', 40, 40, (60, 170, 70)),
           R('front_checked', 40, 40, (60, 170, 70)), R('middle_crown', 44, 36, (235, 185, 40)),
           R('big_board', 400, 560, BOARD, split=(0, 0, 125, 125)),
           R('small_board', 400, 250, (82, 58, 48)), R('title_bar', 280, 70, (150, 40, 40)),
           R('icon_video', 40, 30, (200, 50, 50)), R('icon_video_ad', 40, 30, (190, 60, 150)),
           R('daily_passby', 50, 50, (70, 80, 95)), R('daily_current', 50, 50, (225, 150, 40)),
           R('daily_checked', 50, 50, (60, 160, 70))]
    pub += button('button_close', 50, 50, (190, 55, 55), word='CLOSE')
    pub += button('button_cyan', 40, 60, CYAN, split=(12, 12, 0, 0))
    pub += button('button_orange', 40, 60, ORANGE, split=(12, 12, 0, 0))
    pub += button('button_arrow', 50, 60, (60, 100, 170), word='<')
    pub += [R('thumb', 84, 126, BG_COLORS[i + 1], index=i) for i in range(12)]
    pub += [R('front', 120, 80, FRONT_COLORS[i], index=i) for i in range(7)]
    atlas('data/atlas/public', pub)

    sel = [R('star_panel', 120, 30, (70, 50, 40)), R('select_board', 440, 130, (96, 70, 54)),
           R('star_num_panel', 110, 36, (60, 44, 36)), R('chapter_coming', 84, 84, (110, 110, 110)),
           R('chapter_image_bg', 96, 96, (60, 44, 36), split=(40, 40, 0, 0)),
           R('completed_under', 200, 14, (50, 50, 50)), R('completed_up', 196, 8, (80, 190, 80), border=0),
           R('little_mahjong_locked', 10, 13, (120, 120, 120), border=1),
           R('little_mahjong_unlock', 10, 13, (240, 232, 210), border=1),
           R('mahjong_panel', 90, 90, (40, 70, 80)), R('star_down', 30, 30, (70, 70, 70)),
           R('daily_progress_up', 256, 10, (80, 190, 80), border=0),
           R('daily_progress_down', 260, 16, (50, 50, 50)), R('date_board', 440, 380, (88, 62, 50)),
           R('daily_state_bar', 440, 60, (70, 50, 42)), R('middle_crown_shadow', 44, 36, (70, 70, 70)),
           R('title_congratulations', 300, 60, (200, 150, 30)), R('thumb_unlock_light', 160, 160, (250, 230, 150, 70)),
           R('mark', 40, 40, (60, 170, 70)), R('top_bar', 240, 50, (35, 45, 75), split=(100, 100, 0, 0)),
           R('top_texture', 200, 60, (50, 62, 100))]
    sel += button('button_back', 60, 60, (60, 100, 170), word='BACK')
    sel += [R('chapter_image', 84, 84, hsv(i / 44.0, 0.55, 0.7), index=i) for i in range(44)]
    atlas('data/atlas/select', sel)

    game = [R('mahjong_bg_stone', 100, 130, (120, 120, 115)), R('hand', 60, 70, (235, 190, 160)),
            R('remove_mahjong_panel', 100, 70, (70, 50, 42)), R('middle_star', 40, 40, (240, 190, 40)),
            R('middle_star_gray', 40, 40, (110, 110, 110)), R('time_board', 300, 50, (60, 44, 36)),
            R('icon_new', 50, 24, (210, 40, 40)), R('htp_bg', 170, 200, (40, 70, 80)),
            R('mahjong', 120, 120, (240, 232, 210)), R('cube_others', 14, 14, (120, 120, 120), border=0),
            R('cube_current', 14, 14, (240, 200, 60), border=0), R('htp_board', 284, 100, (70, 50, 42)),
            R('gray_bar', 330, 20, (90, 90, 90), border=1), R('icon_go', 24, 20, (235, 235, 235), border=1, word='GO', ink=(30, 30, 30)),
            R('checkbox_bg', 60, 30, (50, 50, 50)), R('checkbox_mark', 30, 30, (70, 180, 80)),
            R('checkbox_mark_down', 30, 30, (40, 110, 50)), R('icon_drop', 30, 30, (120, 180, 230)),
            R('icon_front', 30, 30, (240, 232, 210)), R('scroll_board', 440, 600, (86, 60, 48)),
            R('icon_back', 50, 24, (150, 220, 235), word='BACK', ink=(30, 30, 30)), R('icon_retry', 50, 24, (250, 220, 150), word='RETRY', ink=(30, 30, 30)),
            R('icon_next', 50, 24, (170, 240, 170), word='NEXT', ink=(30, 30, 30)), R('text_bg', 16, 16, (20, 20, 20), border=0),
            R('green_cover', 16, 16, (40, 110, 60), border=0), R('oh', 30, 30, (210, 40, 40)),
            R('num_board', 24, 24, (200, 50, 50), split=(10, 10, 0, 0)),
            R('particle', 16, 16, (255, 255, 255), border=0)]
    game += button('button_little', 60, 40, CYAN)
    game += [R('htp_image', 150, 180, c, index=i) for i, c in enumerate([(60, 110, 90), (90, 80, 120)])]
    game += [R('htp_star', 40, 40, c, index=i) for i, c in enumerate([(240, 190, 40), (200, 200, 200), (190, 120, 60)])]
    game += [R('hint_image', s, s, (230, 200, 60), index=i) for i, s in enumerate([60, 80])]
    atlas('data/atlas/game', game)

    for f, body in enumerate(FRONT_COLORS):
        regs = [R('bg', 100, 130, body), R('bg_noshadow', 100, 130, body, border=1)]
        for s in range(42):
            w, h = SUIT_SHAPES[s // 14]
            hue = s % 14  # neighbouring hues also differ in brightness
            regs.append(R('suit', w, h, hsv(hue / 14.0, 0.85, 0.92 if hue % 2 == 0 else 0.55), index=s + 1))
        atlas('data/atlas/front%d' % f, regs)

    for i, c in enumerate(BG_COLORS):
        atlas('data/atlas/bg%d' % i, [R('bg', 480, 800, c, border=0)])

    out('data/atlas/black_cover.png', png(16, 16, [bytearray(b'\0\0\0\xff' * 16) for _ in range(16)]))


# ---------------------------------------------------------------- Spine

class Bin:
    """Writer for what com.esotericsoftware.spine.SkeletonBinary (4.0) reads."""

    def __init__(self):
        self.b = bytearray()

    def varint(self, n):  # DataInput.readInt(true)
        while True:
            if n < 0x80:
                self.b.append(n)
                return self
            self.b.append((n & 0x7F) | 0x80)
            n >>= 7

    def string(self, s):  # readString: length+1, then UTF-8
        if s is None:
            return self.varint(0)
        data = s.encode('utf-8')
        self.varint(len(data) + 1)
        self.b += data
        return self

    def f(self, *vals):
        for v in vals:
            self.b += struct.pack('>f', v)
        return self

    def i32(self, v):
        self.b += struct.pack('>i', v)
        return self

    def u8(self, *vals):
        self.b += bytes(vals)
        return self


def rgba_int(c):
    return struct.unpack('>i', bytes(c))[0]


# Animation key lists. Bone: ('rotate'|'scale', [(time, v...)]); slot: ('rgba'|'alpha', [(time, ...)]).
def pulse(s=1.12, t=0.5):
    return [('scale', [(0, 1, 1), (t / 2, s, s), (t, 1, 1)])]


def alpha(a0, a1, t=0.4):
    return [('alpha', [(0, a0), (t, a1)])]


def tint(c0, c1, t=0.4):
    return [('rgba', [(0,) + c0, (t,) + c1])]


WHITE = (255, 255, 255, 255)
GRAY = (110, 110, 110, 160)

BUTTON = {'standby': pulse(1.06, 0.5), 'click': [('scale', [(0, 1, 1), (0.15, 0.85, 0.85), (0.3, 1, 1)])]}
# name: (region colour, width, height, attachment x, y, bone x, y, slot alpha, animations)
SKELETONS = {
    'loading_1280': ((38, 70, 83), 720, 1280, 0, 640, 0, 0, 255, {
        'loading': alpha(0, 255), 'loading2': alpha(255, 255, 0.5), 'loading3': alpha(255, 0),
        'animation': alpha(0, 255), 'animation2': alpha(255, 255, 0.5), 'animation3': alpha(255, 0)}),
    'box': ((205, 140, 60), 56, 51, 28, 25, 0, 0, 255, {
        '1': tint(GRAY, GRAY, 0.5), '2': pulse(1.15, 0.5), '3': [('scale', [(0, 1, 1), (0.2, 1.3, 1.3), (0.4, 1, 1)])],
        '4': tint((90, 90, 90, 255), (90, 90, 90, 255), 0.5)}),
    'star2': ((240, 190, 40), 30, 30, 0, 0, 0, 0, 255, {
        'animation2': [('scale', [(0, 0, 0), (0.4, 1, 1)])], 'animation': pulse(1.15, 0.5)}),
    'star': ((240, 190, 40), 18, 18, 0, 0, 0, 0, 255, {
        'animation': tint(WHITE, GRAY), 'animation2': tint(GRAY, WHITE) + pulse(1.3, 0.4),
        'animation3': tint(GRAY, GRAY, 0.3)}),
    'setting': ((90, 110, 140), 57, 57, 28.5, 28.5, 0, 0, 255, BUTTON),
    'daily': ((210, 120, 50), 48, 58, 24, 29, 0, 0, 255, BUTTON),
    'game': ((60, 140, 80), 53, 44, 26.5, 22, 0, 0, 255, BUTTON),
    'hint': ((220, 190, 60), 37, 47, 18.5, 23.5, 0, 0, 255, BUTTON),
    'undo': ((130, 90, 170), 46, 44, 23, 22, 0, 0, 255, BUTTON),
    'atk': ((255, 240, 180), 110, 110, 0, 0, 0, 0, 255, {
        'animation': alpha(255, 0) + [('scale', [(0, 0.5, 0.5), (0.4, 1.4, 1.4)])]}),
    'yanhua': ((255, 120, 180), 70, 70, 0, 0, 240, 650, 220, {
        'animation': [('rotate', [(0, 0), (0.5, 90)])] + pulse(1.3, 0.5)}),
    'win': ((240, 190, 40), 150, 44, 0, 0, 0, 0, 255, {
        '%da' % n: [('scale', [(0, 0, 0), (0.4, n / 3.0, 1)])] for n in (1, 2, 3)}),
    'crown': ((230, 180, 30), 100, 70, 0, 0, 0, 0, 255, {'animation': pulse(1.1, 0.5)}),
    'refreshz': ((70, 130, 220), 100, 100, 0, 0, 0, 0, 255, {'animation': [('rotate', [(0, 0), (0.5, -90)])]}),
    'over': ((150, 40, 40), 110, 90, 0, 0, 0, 0, 255, {'animation': pulse(1.08, 0.5)}),
    'hintz': ((200, 220, 60), 100, 100, 0, 0, 0, 0, 255, {'animation': pulse(1.12, 0.5)}),
}
for _n in (1, 2, 3):
    SKELETONS['win'][8]['%db' % _n] = [('scale', [(0, _n / 3.0, 1), (0.25, _n / 3.0, 1.12), (0.5, _n / 3.0, 1)])]
JSON_SKELETONS = {  # tile effects drawn over a 100x130 tile, centred on it
    'dianji': ((255, 255, 255), 110, 140, 150, alpha(180, 0) + [('scale', [(0, 0.9, 0.9), (0.4, 1.1, 1.1)])]),
    'daiji': ((255, 225, 70), 104, 134, 110, [('alpha', [(0, 110), (0.25, 50), (0.5, 110)])]),
    'tishi': ((80, 230, 120), 104, 134, 110, [('alpha', [(0, 110), (0.25, 40), (0.5, 110)])]),
}


def skel_binary(name, spec):
    color, w, h, ax, ay, bx, by, slot_a, anims = spec
    o = Bin()
    o.b += struct.pack('>q', zlib.crc32(name.encode()))
    o.string('4.0.64').f(ax - w / 2.0 + bx, ay - h / 2.0 + by, w, h).u8(0)  # bounds; nonessential off
    o.varint(1).string(name)                      # string table: the attachment/region name (ref 1)
    o.varint(1).string('root').f(0, bx, by, 1, 1, 0, 0, 0).varint(0).u8(0)  # bone, transform normal
    o.varint(1).string('slot').varint(0).i32(rgba_int((255, 255, 255, slot_a))).i32(-1).varint(1).varint(0)
    o.varint(0).varint(0).varint(0)               # ik, transform, path constraints
    o.varint(1).varint(0).varint(1).varint(1)     # default skin: slot 0, one attachment named ref 1
    o.varint(0).u8(0).varint(0)                   # name = key, type region, path = name
    o.f(0, ax, ay, 1, 1, w, h).i32(-1)            # rotation, x, y, scale, size, colour white
    o.varint(0).varint(0)                         # other skins, events
    o.varint(len(anims))
    for anim_name, timelines in anims.items():
        o.string(anim_name)
        slot_tl = [t for t in timelines if t[0] in ('rgba', 'alpha')]
        bone_tl = [t for t in timelines if t[0] in ('rotate', 'scale')]
        o.varint(len(timelines))
        o.varint(1 if slot_tl else 0)
        if slot_tl:
            o.varint(0).varint(len(slot_tl))
            for kind, keys in slot_tl:
                o.u8(1 if kind == 'rgba' else 5).varint(len(keys)).varint(0)
                for k, key in enumerate(keys):
                    o.f(key[0]).u8(*[int(v) for v in key[1:]])
                    if k:
                        o.u8(0)                   # linear curve for the segment before this key
        o.varint(1 if bone_tl else 0)
        if bone_tl:
            o.varint(0).varint(len(bone_tl))
            for kind, keys in bone_tl:
                o.u8(0 if kind == 'rotate' else 4).varint(len(keys)).varint(0)
                for k, key in enumerate(keys):
                    o.f(*key)
                    if k:
                        o.u8(0)
        o.varint(0).varint(0).varint(0).varint(0).varint(0).varint(0)  # ik..deform, draw order, events
    return bytes(o.b)


def num(v):
    return ('%g' % v)


def skel_json(name, spec):
    color, w, h, slot_a, timelines = spec
    slot_keys, bone_keys = [], []
    for kind, keys in timelines:
        if kind == 'alpha':
            slot_keys.append('"alpha":[%s]' % ','.join('{"time":%s,"value":%s}' % (num(t), num(a / 255.0)) for t, a in keys))
        elif kind == 'scale':
            bone_keys.append('"scale":[%s]' % ','.join('{"time":%s,"x":%s,"y":%s}' % (num(t), num(x), num(y)) for t, x, y in keys))
    anim = '"animation":{%s}' % ','.join(
        ([('"slots":{"slot":{%s}}' % ','.join(slot_keys))] if slot_keys else []) +
        ([('"bones":{"root":{%s}}' % ','.join(bone_keys))] if bone_keys else []))
    return ('{"skeleton":{"hash":"%08x","spine":"4.0.64","x":%s,"y":%s,"width":%d,"height":%d},\n'
            '"bones":[{"name":"root"}],\n'
            '"slots":[{"name":"slot","bone":"root","color":"ffffff%02x","attachment":"%s"}],\n'
            '"skins":[{"name":"default","attachments":{"slot":{"%s":{"width":%d,"height":%d}}}}],\n'
            '"animations":{%s}}\n') % (zlib.crc32(name.encode()), num(-w / 2.0), num(-h / 2.0), w, h,
                                       slot_a, name, name, w, h, anim)


def make_spine():
    for name, spec in SKELETONS.items():
        out('data/spine/%s.skel' % name, skel_binary(name, spec))
        atlas('data/spine/' + name, [R(name, 16, 16, spec[0], border=0)])
    for name, spec in JSON_SKELETONS.items():
        out('data/spine/%s.json' % name, skel_json(name, spec))
        atlas('data/spine/' + name, [R(name, 16, 16, spec[0], border=0)])


# ---------------------------------------------------------------- fonts, audio, particle

FONTS = ['zt_b_01_48', 'zt_b_02_48', 'zt_b_03_48', 'zt_b_04_48', 'zt_b_05_36', 'zt_b_07_30',
         'zt_b_08_48', 'zt_b_09_48', 'zt_b_11_36', 'zt_b_12_48', 'zt_b_13_32', 'zt_b_14_36']


def unpng(data):
    """(width, height, RGBA rows) of an 8-bit grey+alpha or RGBA, non-interlaced PNG."""
    w, h = struct.unpack('>II', data[16:24])
    bpp = {4: 2, 6: 4}[data[25]]
    idat, pos = b'', 8
    while pos < len(data):
        n, kind = struct.unpack('>I4s', data[pos:pos + 8])
        if kind == b'IDAT':
            idat += data[pos + 8:pos + 8 + n]
        pos += 12 + n
    raw, stride, rows, prev = zlib.decompress(idat), w * bpp, [], bytearray(w * bpp)
    for y in range(h):
        f, line = raw[y * (stride + 1)], bytearray(raw[y * (stride + 1) + 1:(y + 1) * (stride + 1)])
        for i in range(stride):
            a, b, c = line[i - bpp] if i >= bpp else 0, prev[i], prev[i - bpp] if i >= bpp else 0
            if f == 1: line[i] = (line[i] + a) & 255
            elif f == 2: line[i] = (line[i] + b) & 255
            elif f == 3: line[i] = (line[i] + (a + b) // 2) & 255
            elif f == 4:
                pa, pb, pc = abs(b - c), abs(a - c), abs(a + b - 2 * c)
                line[i] = (line[i] + (a if pa <= pb and pa <= pc else b if pb <= pc else c)) & 255
        rows.append(line if bpp == 4 else bytearray(b''.join(
            bytes((line[i], line[i], line[i], line[i + 1])) for i in range(0, stride, 2))))
        prev = line
    return w, h, rows


def make_fonts():
    """The code draws its labels at half scale from 30-48 px fonts: libGDX's lsans-15 is copied
    at twice its size (every pixel doubled, every metric doubled) so that the text stays readable."""
    fnt, (w, h, rows) = font()[:2]
    big = []
    for r in rows:
        line = bytearray(b''.join(bytes(r[i:i + 4]) * 2 for i in range(0, len(r), 4)))
        big += [line, bytearray(line)]
    out('data/font/lsans-30.png', png(w * 2, h * 2, big))
    keys = r'(size|lineHeight|base|scaleW|scaleH|x|y|width|height|xoffset|yoffset|xadvance|amount)'
    fnt = re.sub(r'\b' + keys + r'=(-?\d+)', lambda m: '%s=%d' % (m.group(1), 2 * int(m.group(2))), fnt)
    fnt = re.sub(r'(padding|spacing)=(-?\d+),(-?\d+),?(-?\d+)?,?(-?\d+)?', lambda m: m.group(1) + '=' + ','.join(
        str(2 * int(v)) for v in m.groups()[1:] if v is not None), fnt)
    fnt = fnt.replace('lsans-15.png', 'lsans-30.png')
    for name in FONTS:
        out('data/font/%s.fnt' % name, fnt)


# 0.2 s, 22050 Hz mono: `oggenc -q -1 --serial 1` of a 440 Hz sine of amplitude 4/32767 (-78 dBFS,
# inaudible). Not digital silence on purpose: jorbis (the desktop decoder) yields no samples at all
# for an all-zero Vorbis stream, and a clip that decodes to nothing is an empty OpenAL buffer.
SILENT_OGG = '''
T2dnUwACAAAAAAAAAAABAAAAAAAAAFqT844BHgF2b3JiaXMAAAAAASJWAAAAAAAAgD4AAAAAAACqAU9nZ1MAAAAAAAAAAAAAAQAA
AAEAAAC7JLXhDkT///////////////+aA3ZvcmJpczQAAABYaXBoLk9yZyBsaWJWb3JiaXMgSSAyMDIwMDcwNCAoUmVkdWNpbmcg
RW52aXJvbm1lbnQpAAAAAAEFdm9yYmlzIkJDVgEACAAAgCAKGcaA0JBVAAAQAABCiEbGUKeUBJeChRBHxFCHkPNQaukgeEphyZj0
FGsQQgjfe8+99957IDRkFQAABABAGAUOYuAxCUIIoRjFCVGcKQhCCGE5CZZyHjoJQvcghBAu595y7r33HggNWQUAAAIAMAghhBBC
CCGEEEIKKaUUUooppphiyjHHHHPMMcgggww66KSTTjKppJOOMsmoo9RaSi3FFFNsucVYa60159xrUMoYY4wxxhhjjDHGGGOMMcYI
QkNWAQAgAACEQQYZZBBCCCGFFFKKKaYcc8wxx4DQkFUAACAAgAAAAABHkRTJkRzJkSRJsiRL0iTP8izP8ixPEzVRU0VVdVXbtX3b
l33bd3XZt33ZdnVZl2VZd21bl3VX13Vd13Vd13Vd13Vd13Vd13UgNGQVACABAKAjOY4jOY4jOZIjKZIChIasAgBkAAAEAOAojuI4
kiM5lmNJlqRJmuVZnuVpniZqogeEhqwCAAABAAQAAAAAAKAoiuIojiNJlqVpmuepniiKpqqqommqqqqapmmapmmapmmapmmapmma
pmmapmmapmmapmmapmmapmmaQGjIKgBAAgBAx3Ecx1Ecx3EcyZEkCQgNWQUAyAAACADAUBRHkRzLsSTN0izP8jTRMz1XlE3d1FUb
CA1ZBQAAAgAIAAAAAADA8RzP8RxP8iTP8hzP8SRP0jRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN04DQ
kFUAAAIAACCIQoYxIDRkFQAABACAEKKRMdQpJcGlYCHEETHUIeQ8lFo6CJ5SWDImPcUahBDC995z7733HggNWQUAAAEAEEaBgxh4
TIIQQihGcUIUZwqCEEJYToKlnIdOgtA9CCGEy7m3nHvvvQdCQ1YBAIAAAAxCCCGEEEIIIYSQQkophZRiiimmmHLMMccccwwyyCCD
DjrppJNMKumko0wy6ii1llJLMcUUW24x1lprzTn3GpQyxhhjjDHGGGOMMcYYY4wxgtCQVQAACAAAYZBBBhmEEEJIIYWUYoopxxxz
zDEgNGQVAAAIACAAAADAUSRFciRHciRJkizJkjTJszzLszzL00RN1FRRVV3Vdm3f9mXf9l1d9m1ftl1d1mVZ1l3b1mXd1XVd13Vd
13Vd13Vd13Vd13UdCA1ZBQBIAADoSI7jSI7jSI7kSIqkAKEhqwAAGQAAAQA4iqM4juRIjuVYkiVpkmZ5lmd5mqeJmugBoSGrAABA
AAABAAAAAAAoiqI4iuNIkmVpmuZ5qieKoqmqqmiaqqqqpmmapmmapmmapmmapmmapmmapmmapmmapmmapmmapmmaJhAasgoAkAAA
0HEcx3EUx3EcR3IkSQJCQ1YBADIAAAIAMBTFUSTHcixJszTLszxN9EzPFWVTN3XVBkJDVgEAgAAAAgAAAAAAcDzHczzHkzzJszzH
czzJkzRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zRN0zQgNGQlAAAEAIAgx7SDJAmEoILkGcQcxKQZhaCC
5DoGJcXkIaegYuQ5yZhB5ILSRaYiCA1ZEQBEAQAAxiDGEHPIOSelkxQ556R0UhoIoaWOUmeptFpizCiV2lKtDYSOUkgto1RiLa12
1EqtJbYCAAACHAAAAiyEQkNWBABRAACEMUgppBRijDnIHESMMegYZIYxBiFzTkHHHIVUKgcddVBSwxhzjkGooINUOkeVg1BSR50A
AIAABwCAAAuh0JAVAUCcAIBBkjTN0jTPszTP8zxRVFVPFFXVEj3T9ExTVT3TVFVTNWVXVE1ZtjzRND3TVFXPNFVVNFXZNU3VdT1V
tWXTVXVZdFXddm3Zt11ZFm5PVWVbVF1bN1VX1lVZtn1Xtm1fEkVVFVXVdT1VdV3VdXXbdF1d91RVdk3XlWXTdW3ZdWVbV2VZ+DVV
lWXTdW3ZdF3ZdmVXt1VZ1m3RdX1dlWXhN2XZ92Vb131Zt5VhdF3bV2VZ901ZFn7ZloXd1XVfmERRVT1VlV1RVV3XdF1bV13XtjXV
lF3TdW3ZVF1ZVmVZ911X1nVNVWXZlGXbNl1XllVZ9nVXlnVbdF1dN2VZ+FVX1nVXt41jtm1fGF1X901Z1n1VlnVf1nVhmHXb1zVV
1X1Tdn3hdGVd2H3fGGZdF47PdX1flW3hWGXZ+HXhF5Zb14Xfc11fV23ZGFbZNobd941h9n3jWHXbGGZbN7q6Thh+YThu3ziqti10
dVtYXt026sZPuI3fqKmqr5uua/ymLPu6rNvCcPu+cnyu6/uqLBu/KtvCb+u6cuy+T/lc1xdWWRaG1ZaFYdZ1YdmFYanaujK8um8c
r60rw+0Ljd9XhqptG8ur28Iw+7bw28JvHLuxMwYAAAw4AAAEmFAGCg1ZEQDECQBYJMnzLMsSRcuyRFE0RVUVRVFVLU0zTU3zTFPT
PNM0TVN1RdNUXUvTTFPzNNPUPM00TdV0VdM0ZVM0Tdc1VdN2RVWVZdWVZVl1XV0WTdOVRdV0ZdNUXVl1XVdWXVeWJU0zTc3zTFPz
PNM0VdOVTVN1XcvzVFPzRNP1RFFVVVNVXVNVZVfzPFP1RE81PVFUVdM1ZdVUVVk2VdOWTVOVZdNVbdlVZVeWXdm2TVWVZVM1Xdl0
Xdd2Xdd2XdkVdknTTFPzPNPUPE81TVN1XVNVXdnyPNX0RFFVNU80VVVVXdc0VVe2PM9UPVFUVU3UVNN0XVlWVVNWRdW0ZVVVddk0
VVl2Zdm2XdV1ZVNVXdlUXVk2VVN2XVe2ubIqq55pyrKpqrZsqqrsyrZt667r6raomrJrmqpsq6qqu7Jr674sy7Ysqqrrmq4qy6aq
yrYsy7ouy7awq65r26bqyrory3RZtV3f9m266rq2r8qur7uybOuu7eqybtu+75mmLJuqKdumqsqyLLu2bcuyL4ym6dqmq9qyqbqy
7bqursuybNuiacqyqbqubaqmLMuybPuyLNu26sq67Nqy7buuLNuybQu77Aqzr7qyrbuybQurq9q27Ns+W1d1VQAAwIADAECACWWg
0JCVAEAUAABgDGOMQWiUcs45CI1SzjkHIXMOQgipZM5BCKGkzDkIpaSUOQehlJRCCKWk1FoIoZSUWisAAKDAAQAgwAZNicUBCg1Z
CQCkAgAYHEfTTNN1ZdkYFssSRVWVZds2hsWyRFFVZdm2hWMTRVWVZdvWdTRRVFVZtm3dV45TVWXZtn1dODJVVZZtW9d9I1WWbVvX
haGSKsu2beu+UUm2bV03huOoJNu27vu+cSzxhaGwLJXwlV84KoEAAPAEBwCgAhtWRzgpGgssNGQlAJABAAAYpJRRSimjlFJKKcaU
UowJAAAYcAAACDChDBQasiIAiAIAAJxzzjnnnHPOOeecc84555xzzjnnGGOMMcYYY4wxxhhjjDHGGGOMMcYYY4wxxhhjjDHGBADs
RDgA7ERYCIWGrAQAwgEAAIQUgpJSKaWUEjnnpJRSSimllMhBCKWUUkoppUTSSSmllFJKKaVxUEoppZRSSimhlFJKKaWUUkoJpZRS
SimllFJKKaWUUkoppZRSSimllFJKKaWUUkoppZRSSimllFJKKaWUUkoppZRSSimllFJKKaWUUkoppZRSSimllFJKKaWUUkoppZRS
SimllFJKAQAmDw4AUAk2zrCSdFY4GlxoyEoAIDcAAFCKOcYklJBKSCWEEErlGITOSQkptVZCCq2ECjponaOQUkutlZRKSZmEEEIo
oYRSWikltVIyCKGEUEoIIaVSSgmhZVBCCiWUlFJJLbRUSskghFBaCamV1FoKJZWUQSmphJJSKq21lEpKrYPSUimttdZKSiGVllIH
paSWUimltRZKa621TlIpLaTWUmutlVZKKZ2llEpJrbWWWmsppVZCKa200lopJbXWUmstldRaS62l1lJrraXWSiklpZZaa621lloq
KbWUQimllZJCaqml1koqLYTQUkmllVZaaymllEooJZWUWiqptZZSaKWF0kpJJaWWSioppdRSKqGUElIqoZXUUmuppZZKKi211FIr
qZSWSkqpFAAAdOAAABBgRKWF2GnGlUfgiEKGCSgAABAEABiIkJlAoAAKDGQAwAFCghQAUFhgKF3oghAiSBdBFg9cOHHjiRtO6NAG
ABiIkJkAoRgiJGQDwARFhXQAsLjAKF3oghAiSBdBFg9cOHHjiRtO6NACAQAAAADAAQAfAAAHBhAR0VyGxgZHh8cHSIgIAAAAAAAA
AAAAAACAT2dnUwAEOhEAAAAAAAABAAAAAgAAAPwY7PcKERgYGBYYFxcYDSJLvxABwMMcQMAAIF+ABgAEIks/548ARDgCIAAhBAwA
aoBhANxUBQAPIkvfkBACPMxRCQFjAB53gCEA3BQA4EkAIku/4A8AEY4ASEAIAWMAAAYBYEoAcCQAIkvfJCEAHuYIIWAA8D4DBgGg
KQBgAiJLv+APABGOAAhACAEDgKkABQDq1QDAAyJLP+ePMBBhjhACBgCnu8AYANRLAHAAIks/548QEGGOEAIwAKejwBgA1AuAAAAi
S78QAcDDEQAJqISAAcBTwCgAFHUA4AEiSZ8L/gDggQEAALsA
'''


def make_audio():
    data = base64.b64decode(''.join(SILENT_OGG.split()))
    for name in ['pop_up', 'button_click', 'selected', 'select_fail', 'eliminate', 'hint', 'shuffle',
                 'begin', 'win', 'lose', 'stars01', 'stars02', 'stars03']:
        out('data/sound/%s.ogg' % name, data)
    out('data/music/menu_bgm.ogg', data)


PARTICLE_RANGE = ('lowMin: {0}\nlowMax: {0}\nhighMin: {1}\nhighMax: {2}\nrelative: false\n'
                  'scalingCount: {3}\n{4}timelineCount: {3}\n{5}')


def ranged(low, high_min, high_max, scaling=(1.0,), times=(0.0,)):
    sc = ''.join('scaling%d: %s\n' % (i, v) for i, v in enumerate(scaling))
    tl = ''.join('timeline%d: %s\n' % (i, v) for i, v in enumerate(times))
    return PARTICLE_RANGE.format(low, high_min, high_max, len(scaling), sc, tl)


def make_particle():
    text = ('spark\n- Delay -\nactive: false\n- Duration - \nlowMin: 300.0\nlowMax: 300.0\n'
            '- Count - \nmin: 0\nmax: 40\n- Emission - \n' + ranged(0.0, 120.0, 120.0) +
            '- Life - \n' + ranged(0.0, 400.0, 600.0) + 'independent: false\n'
            '- Life Offset - \nactive: false\nindependent: false\n- X Offset - \nactive: false\n'
            '- Y Offset - \nactive: false\n- Spawn Shape - \nshape: point\n'
            '- Spawn Width - \n' + ranged(0.0, 0.0, 0.0) + '- Spawn Height - \n' + ranged(0.0, 0.0, 0.0) +
            '- X Scale - \n' + ranged(0.0, 8.0, 14.0, (1.0, 0.3), (0.0, 1.0)) + '- Y Scale - \nactive: false\n'
            '- Velocity - \nactive: true\n' + ranged(0.0, 60.0, 160.0) + '- Angle - \nactive: true\n' +
            ranged(0.0, 0.0, 360.0) + '- Rotation - \nactive: false\n- Wind - \nactive: false\n'
            '- Gravity - \nactive: false\n- Tint - \ncolorsCount: 3\ncolors0: 1.0\ncolors1: 0.85\n'
            'colors2: 0.3\ntimelineCount: 1\ntimeline0: 0.0\n- Transparency - \n' +
            ranged(0.0, 1.0, 1.0, (1.0, 0.0), (0.0, 1.0)) +
            '- Options - \nattached: false\ncontinuous: false\naligned: false\nadditive: true\n'
            'behind: false\npremultipliedAlpha: false\nspriteMode: single\n- Image Paths -\nparticle.png\n\n')
    out('data/particle/lizi9.11', text)


# ---------------------------------------------------------------- level data

def rows(layer, ys, xs):
    return [(layer, x, y) for y in ys for x in xs]


def evens(a, b):
    return list(range(a, b + 1, 2))


# (layer, x, y) in half-tile units; each list is solvable when dealt by GameScreen.shuffle().
LAYOUTS = {
    'guide': rows(0, [0, 4, 8], [0, 4, 8, 12, 16, 20]),
    'a': rows(0, [2, 6, 10, 14], evens(6, 16)) + rows(1, [6, 10], evens(8, 14)) + rows(2, [6, 10], [10, 12]),
    'b': rows(0, [0, 4, 8, 12, 16], evens(4, 18)) + rows(1, [4, 12], evens(8, 14)),
    'c': rows(0, evens(2, 12), evens(6, 16)) + rows(1, evens(4, 10), evens(8, 14)) + rows(2, [6, 8], [10, 12])
         + rows(3, [7], [10, 12]),
    'd': (rows(0, [2, 8, 14], evens(2, 20)) + rows(0, [4, 12], evens(6, 16)) + rows(0, [6, 10], evens(4, 18))
          + rows(1, [8], evens(8, 14)) + rows(2, [8], [10, 12])),
    'e': rows(0, [2, 6, 10, 14, 18], evens(0, 22)) + rows(1, [6, 14], [2, 4, 6, 16, 18, 20]),
    # The classic 144-tile heap; a board is at most 12 tiles wide, so its three end tiles stand
    # above and below the body. More pairs than the 38 suits of a deal, so suits repeat.
    'heap': (rows(0, [2, 8, 10, 16], evens(0, 22)) + rows(0, [4, 14], evens(4, 18)) + rows(0, [6, 12], evens(2, 20))
             + rows(0, [0, 18, 20], [11]) + rows(1, evens(4, 14), evens(6, 16)) + rows(2, evens(6, 12), evens(8, 14))
             + rows(3, [8, 10], [10, 12]) + rows(4, [9], [11])),
}
CYCLE = ['a', 'b', 'c', 'd', 'e']


def make_levels():
    for name, tiles in LAYOUTS.items():
        assert len(tiles) % 2 == 0 and len(set(tiles)) == len(tiles), name
        tiles = sorted(tiles, key=lambda t: (t[0], t[1] + t[2], t[1]))  # layer ascending, as EditScreen
        for k, axis in enumerate(['layer', 'x', 'y']):
            out('data/txt/lv/%s_position_%s.txt' % (name, axis), '[%s]' % ', '.join(str(t[k]) for t in tiles))
    lines = ['id,chapter,level,folder,file,time']
    for i in range(44 * 30):
        name = 'guide' if i == 0 else 'heap' if i % 30 == 29 else CYCLE[(i - 1) % len(CYCLE)]  # heap ends a chapter
        lines.append('%d,Chapter %d,%d,lv,%s,%d' % (i + 1, i // 30 + 1, i % 30 + 1, name, len(LAYOUTS[name]) * 5))
    out('data/csv/Level.csv', '\n'.join(lines) + '\n')
    days = [date(2018, 9, 1) + timedelta(days=n) for n in range(365)]
    daily = ['date,id,folder,file']
    for n, d in enumerate(days):
        daily.append('%d/%d/%d,%d,lv,%s' % (d.year, d.month, d.day, n + 1, CYCLE[n % len(CYCLE)]))
        if d == date(2019, 2, 28):  # 2020-02-29 folds to 2019/2/29
            daily.append('2019/2/29,%d,lv,%s' % (n + 1, CYCLE[n % len(CYCLE)]))
    out('data/csv/Daily.csv', '\r\n'.join(daily) + '\r\n')


def main():
    make_atlases()
    make_spine()
    make_fonts()
    make_audio()
    make_particle()
    make_levels()
    print('assets written to', os.path.normpath(ROOT))


if __name__ == '__main__':
    sys.exit(main())
