#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
classes into target/classes, makes their res/ linkable by Debian's aapt (built against the API 29
framework-res.apk), links the app's resources into target/resources.ap_ with the ids of the
committed R.java, and writes each library's R class into target/generated-sources/r."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
UNPACKED = os.path.join(TARGET, 'aar')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_R = os.path.join(ROOT, 'src', 'main', 'java', 'com', 'bratavan', 'R.java')
# Libraries whose resources override the others come first, as aapt takes the first match.
FIRST = ['material', 'appcompat']


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                         capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+):', out))


def unpack():
    """Each AAR into target/aar/NAME; classes.jar and libs/*.jar into target/classes."""
    classes = os.path.join(TARGET, 'classes')
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(UNPACKED, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])


def fix_library_res(res, fw_attrs):
    """Rewrites one AAR's res/ into what aapt 1:10 accepts (see shared notes on each step)."""
    for d in os.listdir(res):
        if any(int(v) >= 30 for v in re.findall(r'-v(\d+)', d)):
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', read(f), re.S):
                macros[name] = body.strip()
    new_attr = lambda m: m.group(0) if m.group(1) in fw_attrs else ''
    for f in files:
        text = original = read(f)
        folder = os.path.basename(os.path.dirname(f))
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s*format="[^"]*"', '', m.group(0)), text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', new_attr, text)
        text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', new_attr, text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', new_attr, text)
        text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
        if folder.startswith(('layout', 'menu', 'xml')):
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            write(f, text)


def dedupe_attrs(match):
    seen = set()

    def keep_first(m):
        name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return m.group(0)
    return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', keep_first, match.group(0), flags=re.S)


def library_dirs():
    dirs = [d for d in sorted(glob.glob(os.path.join(UNPACKED, '*')))
            if os.path.isdir(os.path.join(d, 'res'))]
    rank = lambda d: next((i for i, p in enumerate(FIRST)
                           if re.fullmatch(p + r'-[\d.]+', os.path.basename(d))), len(FIRST))
    return sorted(dirs, key=rank)


def aapt(extra_res, symbols):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', APP_RES]
    for d in extra_res:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', symbols, '--output-text-symbols', symbols,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + result.stderr)
    return parse_symbols(read(os.path.join(symbols, 'R.txt')))


def parse_symbols(text):
    """R.txt lines: 'int TYPE NAME VALUE' and 'int[] styleable NAME { V, ... }'."""
    symbols = {}
    for line in text.splitlines():
        kind, rtype, name, value = line.split(' ', 3)
        if kind == 'int[]':
            value = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
        else:
            value = int(value, 16) if value.startswith('0x') else int(value)
        symbols[(rtype, name)] = value
    return symbols


def public_xml(symbols):
    """Pins every resource that the committed R.java names and the app defines to R.java's id."""
    styles = {}
    for f in glob.glob(os.path.join(APP_RES, 'values*', '*.xml')):
        for name in re.findall(r'<style\s+name="([^"]+)"', read(f)):
            styles[name.replace('.', '_')] = name
    pinned = {(rtype, name): int(value)
              for rtype, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', read(APP_R), re.S)
              for name, value in re.findall(r'int (\w+) = (\d+);', body) if (rtype, name) in symbols}
    lines = []
    for (rtype, name), value in pinned.items():
        real = styles.get(name, name) if rtype == 'style' else name
        if rtype == 'id':
            lines.append('<item type="id" name="%s"/>' % real)
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, real, value))
    write(os.path.join(TARGET, 'public-res', 'values', 'public.xml'),
          '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  ' + '\n  '.join(lines) + '\n</resources>\n')
    return pinned


def library_r(lib, symbols):
    """The library's R class from its own R.txt, with the values that aapt gave the app."""
    r_txt = os.path.join(lib, 'R.txt')
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.exists(r_txt) or not os.path.getsize(r_txt):
        return None
    package = re.search(r'package="([^"]+)"', read(manifest)).group(1)
    own = parse_symbols(read(r_txt))
    classes, styleables = {}, []
    for (rtype, name), value in own.items():
        if rtype != 'styleable':
            classes.setdefault(rtype, []).append(
                'public static int %s = 0x%08x;' % (name, symbols.get((rtype, name), value)))
        elif isinstance(value, list):
            styleables.append((name, value, []))
        else:  # an index line follows its array line
            styleables[-1][2].append((name[len(styleables[-1][0]) + 1:], value))
    for name, value, indexed in styleables:
        # Framework attrs keep their ids; the library's own take the app's, then all sort anew.
        ids = {attr: value[i] if 0 < value[i] < 0x7f000000 else symbols.get(('attr', attr), value[i])
               for attr, i in indexed}
        order = sorted(ids.items(), key=lambda kv: kv[1])
        fields = ['public static int[] %s = { %s };' % (name, ', '.join('0x%08x' % v for _, v in order))]
        fields += ['public static int %s_%s = %d;' % (name, attr, i) for i, (attr, _) in enumerate(order)]
        classes.setdefault('styleable', []).extend(fields)
    body = ''.join('  public static final class %s {\n    %s\n  }\n' % (t, '\n    '.join(f))
                   for t, f in sorted(classes.items()))
    write(os.path.join(TARGET, 'generated-sources', 'r', *package.split('.'), 'R.java'),
          'package %s;\n\npublic final class R {\n%s}\n' % (package, body))
    return package


def main():
    done = os.path.join(UNPACKED, '.done')
    if not os.path.exists(done):
        shutil.rmtree(UNPACKED, ignore_errors=True)
        unpack()
        fw_attrs = framework_attrs()
        for lib in glob.glob(os.path.join(UNPACKED, '*', 'res')):
            fix_library_res(lib, fw_attrs)
        write(done, '')
    libs = library_dirs()
    res = [os.path.join(d, 'res') for d in libs]
    scratch = os.path.join(TARGET, 'aapt')
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    pinned = public_xml(aapt(res, scratch))
    symbols = aapt(res + [os.path.join(TARGET, 'public-res')], scratch)
    wrong = [k for k, v in pinned.items() if symbols.get(k) != v]
    if wrong:
        sys.exit('aapt did not keep the ids of R.java for: %s' % wrong)
    shutil.rmtree(os.path.join(TARGET, 'generated-sources', 'r'), ignore_errors=True)
    packages = {library_r(lib, symbols) for lib in libs} - {None, 'com.bratavan'}
    print('resources linked; %d library R classes' % len(packages))


if __name__ == '__main__':
    main()
