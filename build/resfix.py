"""Copies the res/ of each unpacked AAR to <out>/<aar>/res in the forms that Debian's aapt (Android 10's) reads.

usage: resfix.py <out dir> <unpacked aar dir>...
Newer AARs are written for aapt2: <id name=".."/> becomes <item type="id" name=".."/>, each <macro> is put in
place of its @macro/ references, a framework attribute in a declare-styleable loses its format, a fractional <dimen> is
written as an <item>, an @id/ becomes
@+id/, and folders for API 30 and later are left out.
"""
import os
import re
import shutil
import sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
FRACTION = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
LATER_API = re.compile(r'-v(3\d|[4-9]\d)\b')  # the framework that aapt links against is API 29
ANDROID_ATTR = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?\s*/>')


def main():
    out = sys.argv[1]
    for aar in sys.argv[2:]:
        src = os.path.join(aar, 'res')
        if not os.path.isdir(src):
            continue
        dst = os.path.join(out, os.path.basename(os.path.normpath(aar)), 'res')
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if LATER_API.search(n)])
        files = [os.path.join(d, f) for d, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
        macros = {}
        texts = {}
        for path in files:
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                for name, value in MACRO.findall(text):
                    macros[name] = value.strip()
                text = MACRO.sub('', text)
                text = ID.sub(r'<item type="id" name="\1"/>', text)
                text = ANDROID_ATTR.sub(r'<attr name="\1"/>', text)
                text = FRACTION.sub(r'<item name="\1" type="dimen">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            texts[path] = text
        for path, text in texts.items():
            for _ in range(5):  # a macro may name another
                text = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


if __name__ == '__main__':
    main()
