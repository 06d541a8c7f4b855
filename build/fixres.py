#!/usr/bin/env python3
"""Rewrites an AAR's res/ for Debian's aapt 1, which predates some aapt2 syntax:
<id name=".."/> becomes <item type="id" name=".."/>, <macro>s are put in place of their @macro/ uses,
an attribute named twice in one declare-styleable is kept once, a framework attribute is not\ngiven a format again, and a layout may name an id before it is declared,\na dimension may be a fraction, and\nframework attributes newer than aapt's framework (API 29) are left out."""
import os, re, subprocess, sys

res = sys.argv[1]
framework = set(re.findall(r'android:attr/(\w+):', subprocess.run(
    ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
    capture_output=True, text=True, check=True).stdout))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        with open(path, encoding='utf-8') as f:
            macros.update(macro.findall(f.read()))


def dedupe(block):
    seen = set()

    def keep(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr[^>]*?name="([^"]+)"[^>]*?/>', keep, block.group(0))


for path in files:
    with open(path, encoding='utf-8') as f:
        text = old = f.read()
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        text = macro.sub('', text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        text = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if m.group(1) in framework else '', text)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in framework else '', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)].strip(), text)
    if text != old:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
