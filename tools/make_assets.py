#!/usr/bin/env python3
"""Writes the placeholder assets under src/main/assets: atlas pages (.png) and .pack files, uiskin.json,
silent sounds and music, images/loading_bg.jpg and fonts/roboto_reg.ttf (a copy of Debian's
fonts-roboto-unhinted). Each region is one solid rectangle or circle. Run from the project root."""
import colorsys, json, os, re, shutil, struct, zlib

A = 'src/main/assets/'
CAT = open('src/main/java/com/ralrotix/casehero/ads/ItemCatalog.java').read()

def hue(name, s=.65, v=.8):
    return '%02x%02x%02x' % tuple(int(c * 255) for c in colorsys.hsv_to_rgb(zlib.crc32(name.encode()) % 360 / 360, s, v))

# name:rrggbb[aa][:o] (o = circle); main_atlas holds every skin drawable and the rank/popup regions.
MAIN = '''bg:1b2129 black:111111 blue:1d3a55 separatorBlue:2a4d6e markBlue:1565c0 main_container:141a21
bordered_container:22303d green:2e7d32 grey:546e7a red:c62828 orange:ef6c00 yellow:fdd835 redOrange:d84315
popColored:8e24aa jackpotWinner:b8860b info:0277bd warning:a8710a error:b71c1c fb_logo:3b5998 reddit_logo:ff4500
arrow:90a4ae check_mark:43a047 cross_mark:e53935 hero_coin:ffb300:o coin_star:fbc02d:o coin_planet:29b6f6:o
coin_selected:ffffff5a:o open_case_slide:ffeb3b open_container_bg:263238 sell_around:00796b sell_around_down:004d40
transpGreyBg:202830aa transpDarkBg:0a0d10d2 white_bordered_btn:37474f white_bordered_btn_down:607d8b
settings:9e9e9e lock:757575 flat_dark:212121 flat_gold:c8a200 item_base:2b3440 music_player:6d4c41:o
music_player_nail:bdbdbd popup_level_up:7e57c2 rare:e4ae39 stattrak_mark:cf6a32 trade_up_contract:5d4037
jackpot_progress_circle:4caf50:o jackpot_progress_circle_dark:1b5e20:o rarity_grey:b0c3d9 rarity_light_blue:5e98d9
rarity_blue:4b69ff rarity_purple:8847ff rarity_pink:d32ce6 rarity_red:eb4b4b rarity_gold:e4ae39 rarity_brown:8b5a2b'''
RANKS = ('silver_one silver_two silver_three silver_four silver_elite silver_elite_master gold_one gold_two '
         'gold_three gold_master mg_one mg_two mge dmg le lem supreme tge').split()
EMOJI = 'icon mad thinking scared tired gift surprised feels_bad_man rip money empty'.split()

def entries(spec, w=32, h=32):
    out = []
    for e in spec.split():
        n, c, *o = e.split(':')
        out.append((n, w * 2 if n == 'bg' else w, h * 2 if n == 'bg' else h, c, bool(o)))
    return out

main = entries(MAIN) + [('rank_' + r, 32, 32, hue(r, .5, .9), False) for r in RANKS] \
    + [('emoji_' + e, 32, 32, hue(e, .7, 1), True) for e in EMOJI]
items = sorted(set(re.findall(r'\badd(?!MusicCollection)\w+\(\s*\d+,\s*"(\w+)"', CAT)
                   + re.findall(r'addMusicCollection\(\s*"(\w+)"', CAT)
                   + re.findall(r'itemsAtlas\)\.\w+\("(\w+)"\)', CAT)))
ATLASES = {
    'main_atlas': main,
    'items_atlas': [(n, 32, 32, hue(n), n.split('_')[0] in ('knife', 'glove', 'music')) for n in items],
    'play_atlas': [('knifegame_promo', 128, 64, 'c62828', 0), ('flappygame_promo', 128, 64, '43a047', 0),
                   ('bunnyhopgame_promo', 128, 64, '1e88e5', 0)],
    'flappy_atlas': [('chicken', 48, 36, 'ffeb3b', 1), ('chicken_up', 48, 36, 'ffc107', 1), ('cloud1', 128, 48, 'eceff1', 0),
                     ('cloud2', 96, 40, 'cfd8dc', 0), ('tube', 64, 400, '43a047', 0)],
    'bunnyhop_atlas': [('01_platform', 180, 36, '8d6e63', 0), ('02_platform', 180, 36, '795548', 0),
                       ('03_platform', 180, 36, '6d4c41', 0), ('bhop', 90, 90, 'ff7043', 1),
                       ('player', 72, 108, '42a5f5', 0), ('player_jump', 72, 108, '90caf9', 0)],
}

def png(path, w, h, rows):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = b''.join(b'\0' + bytes(r) for r in rows)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def atlas(name, regions, width):
    x = y = rowh = 0
    placed = []
    for n, w, h, c, circle in sorted(regions, key=lambda r: (-r[2], r[0])):
        if x + w > width:
            x, y, rowh = 0, y + rowh, 0
        placed.append((n, x, y, w, h, c, circle))
        x, rowh = x + w, max(rowh, h)
    height = 1 << (y + rowh - 1).bit_length()
    rows = [bytearray(width * 4) for _ in range(height)]
    for n, x, y, w, h, c, circle in placed:
        px = bytes.fromhex(c + 'ff' if len(c) == 6 else c)
        for j in range(h):
            for i in range(w):
                if not circle or ((i + .5) / w - .5) ** 2 + ((j + .5) / h - .5) ** 2 <= .25:
                    rows[y + j][(x + i) * 4:(x + i) * 4 + 4] = px
    png(A + 'images/%s.png' % name, width, height, rows)
    pack = '\n%s.png\nsize: %d,%d\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n' % (name, width, height)
    for n, x, y, w, h, c, circle in sorted(placed):
        pack += '%s\n  rotate: false\n  xy: %d, %d\n  size: %d, %d\n  orig: %d, %d\n  offset: 0, 0\n  index: -1\n' % (
            n, x, y, w, h, w, h)
    open(A + 'images/%s.pack' % name, 'w').write(pack)

UI = 'com.badlogic.gdx.scenes.scene2d.ui.'

def tb(font, up, down='markBlue', checked='orange', disabled='grey'):
    return {'font': font, 'fontColor': 'white', 'downFontColor': 'textOrange', 'checkedFontColor': 'white',
            'disabledFontColor': 'textGrey', 'up': up, 'down': down, 'checked': checked, 'disabled': disabled}

def ib(image):
    return {'up': 'separatorBlue', 'down': 'markBlue', 'checked': 'orange', 'imageUp': image, 'imageChecked': image}

def tf(background):
    d = {'font': 'font-medium', 'fontColor': 'white', 'messageFont': 'font-medium', 'messageFontColor': 'textGrey',
         'cursor': 'orange', 'selection': 'markBlue'}
    return dict(d, background=background) if background else d

SKIN = {
    'com.badlogic.gdx.graphics.Color': {n: dict(zip('rgba', [int(c[i:i + 2], 16) / 255 for i in (0, 2, 4)] + [1]))
                                        for n, c in [('white', 'ffffff'), ('textOrange', 'ff8f00'),
                                                     ('textBlueLight', '94d4f0'), ('textGrey', 'a4a4a4')]},
    UI + 'Label$LabelStyle': {n: {'font': f, 'fontColor': c} for n, f, c in [
        ('default', 'font-medium', 'white'), ('large', 'font-large', 'white'), ('small', 'font-small', 'white'),
        ('smallShadow', 'font-small-shadow', 'white'), ('blueLight', 'font-medium', 'textBlueLight'),
        ('smallBlueLight', 'font-small', 'textBlueLight')]},
    UI + 'TextButton$TextButtonStyle': {
        'default': tb('font-medium', 'blue', checked='separatorBlue'), 'small': tb('font-small', 'separatorBlue'),
        'large': tb('font-large', 'blue'), 'image': tb('font-medium', 'orange', 'redOrange', 'yellow'),
        'imageSmall': tb('font-small', 'orange', 'redOrange', 'yellow'),
        'imageSmallShadow': tb('font-small-shadow', 'orange', 'redOrange', 'yellow'),
        'imageRed': tb('font-medium', 'red', 'redOrange'), 'orange': tb('font-medium', 'orange', 'redOrange', 'yellow'),
        'red': tb('font-medium', 'red', 'redOrange'), 'redLarge': tb('font-large', 'red', 'redOrange'),
        'greenLarge': tb('font-large', 'green'), 'greyLarge': tb('font-large', 'grey', disabled='black'),
        'signIn': tb('font-medium', 'white_bordered_btn', 'white_bordered_btn_down')},
    UI + 'Button$ButtonStyle': {'play': {'up': 'green', 'down': 'markBlue', 'disabled': 'grey'},
                                'resize': {'up': 'orange', 'down': 'redOrange'},
                                'sync': {'up': 'markBlue', 'down': 'blue', 'disabled': 'grey'}},
    UI + 'ImageButton$ImageButtonStyle': {'filterGun': ib('stattrak_mark'), 'filterKnife': ib('rare'),
                                          'filterContainer': ib('trade_up_contract'), 'filterMusic': ib('music_player'),
                                          'filterLock': ib('lock'), 'filterSearch': ib('settings')},
    UI + 'TextField$TextFieldStyle': {'default': tf('separatorBlue'), 'transparent': tf(None)},
    UI + 'CheckBox$CheckBoxStyle': {'default': {'font': 'font-medium', 'fontColor': 'white',
                                                'checkboxOn': 'check_mark', 'checkboxOff': 'cross_mark'}},
    UI + 'Window$WindowStyle': {'default': {'titleFont': 'font-medium', 'titleFontColor': 'white',
                                            'background': 'main_container'}},
}

def mp3(path, frames=8):  # MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono; zero side info = silence
    open(path, 'wb').write((b'\xff\xfb\x10\xc4' + bytes(100)) * frames)

def wav(path, n=800):  # 8 kHz 16-bit mono silence
    open(path, 'wb').write(b'RIFF' + struct.pack('<I', 36 + 2 * n) + b'WAVEfmt ' + struct.pack(
        '<IHHIIHH', 16, 1, 1, 8000, 16000, 2, 16) + b'data' + struct.pack('<I', 2 * n) + bytes(2 * n))

def jpg(path):  # 8x8 greyscale baseline JPEG, one flat block of level 30
    seg = lambda m, d: b'\xff' + m + struct.pack('>H', len(d) + 2) + d
    open(path, 'wb').write(b'\xff\xd8' + seg(b'\xdb', b'\0\x10' + b'\1' * 63)
                           + seg(b'\xc0', b'\x08\0\x08\0\x08\x01\x01\x11\0')
                           + seg(b'\xc4', b'\x00\x01' + bytes(15) + b'\x06') + seg(b'\xc4', b'\x10\x01' + bytes(15) + b'\0')
                           + seg(b'\xda', b'\x01\x01\x00\x00\x3f\x00') + b'\x1c\xff\xd9')

for d in ('images', 'sounds', 'music', 'fonts', 'languages'):
    os.makedirs(A + d, exist_ok=True)
for n, regions in ATLASES.items():
    atlas(n, regions, {'items_atlas': 1024, 'play_atlas': 128}.get(n, 256))
json.dump(SKIN, open(A + 'uiskin.json', 'w'), indent=1)
for s in 'accept chicken click clip knife_deploy knife_hit receive vinyl_nail'.split():
    mp3(A + 'sounds/%s.mp3' % s)
for s in 'pop jumplanding'.split():
    wav(A + 'sounds/%s.wav' % s)
for i in sorted(set(re.findall(r'addMusicKit\(\s*(\d+)', CAT))):
    mp3(A + 'music/%s.mp3' % i)
jpg(A + 'images/loading_bg.jpg')
ROBOTO = '/usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Regular.ttf'
if os.path.exists(ROBOTO):
    shutil.copy(ROBOTO, A + 'fonts/roboto_reg.ttf')
