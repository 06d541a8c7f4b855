#!/usr/bin/env python3
"""Puts back into the generated R classes the framework attributes newer than aapt's framework (API 29) that the
libraries' declare-styleables name. fixres.py leaves them out of the resources (aapt 1 cannot link them), so aapt
makes no index for them, yet the libraries' code reads them (androidx.core's ColorStateListItem_android_lStar, read
by every colour state list that material components inflate). Each one's id comes from the host's android.jar
(android-all); it joins the styleable's array in id order, and the indexes are made again.
  newattrs.py <generated R sources> <android-all jar> <dir of the .aar files>"""
import glob, os, re, subprocess, sys, zipfile

gen, jar, aars = sys.argv[1:4]
framework = set(re.findall(r'android:attr/(\w+):', subprocess.run(
    ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
    capture_output=True, text=True, check=True).stdout))
host = {m.group(1): int(m.group(2)) for m in re.finditer(
    r'public static final int (\w+) = (-?\d+);',
    subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True, check=True).stdout)}

missing = {}
for aar in glob.glob(os.path.join(aars, '*.aar')):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if re.match(r'res/values[^/]*/[^/]+\.xml$', name):
                text = z.read(name).decode('utf-8', 'replace')
                for s in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    for attr in re.findall(r'<attr[^>]*name="android:(\w+)"', s.group(2)):
                        if attr not in framework and attr in host:
                            missing.setdefault(s.group(1).replace('.', '_'), set()).add(attr)

for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    old = text
    for styleable, attrs in missing.items():
        array = re.search(r'(public static (?:final )?int\[\] ' + styleable + r' = \{)([^}]*)(\};)', text)
        if not array:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
        fields = {m.group(1): int(m.group(2)) for m in re.finditer(
            r'public static (?:final )?int ' + styleable + r'_(\w+) = (\d+);', text) if int(m.group(2)) < len(ids)}
        entries = [(ids[i], name) for name, i in fields.items()]
        entries += [(host[a], 'android_' + a) for a in attrs if 'android_' + a not in fields]
        entries.sort()
        index = {name: i for i, (_, name) in enumerate(entries)}
        body = ', '.join('0x%08x' % i for i, _ in entries)
        text = text[:array.start()] + array.group(1) + '\n            ' + body + '\n        ' + array.group(3) + ''.join(
            '\n        public static int %s_android_%s = %d;' % (styleable, a, index['android_' + a])
            for a in sorted(attrs) if 'android_' + a not in fields) + text[array.end():]
        text = re.sub(r'(public static (?:final )?int ' + styleable + r'_(\w+) = )(\d+);',
                      lambda m: m.group(1) + str(index.get(m.group(2), int(m.group(3)))) + ';', text)
    if text != old:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
