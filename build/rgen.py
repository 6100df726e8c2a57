"""Writes the R class of each AAR package from its R.txt, with the ids that aapt gave the linked package.

usage: rgen.py <linked R.txt> <output dir> <unpacked aar dir>...
"""
import os
import sys


def symbols(path):
    out = {}
    with open(path) as f:
        for line in f:
            kind, typ, name, value = line.rstrip('\n').split(' ', 3)
            out[(typ, name)] = (kind, value)
    return out


def main():
    linked = symbols(sys.argv[1])
    outdir = sys.argv[2]
    packages = {}
    for aar in sys.argv[3:]:
        rtxt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
        if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        with open(manifest) as f:
            text = f.read()
        package = text.split('package="', 1)[1].split('"', 1)[0]
        types = packages.setdefault(package, {})
        for typ, name in symbols(rtxt):
            if (typ, name) in linked:
                types.setdefault(typ, set()).add(name)
    for package, types in packages.items():
        lines = ['package %s;' % package, '', 'public final class R {']
        for typ in sorted(types):
            lines.append('  public static final class %s {' % typ)
            for name in sorted(types[typ]):
                kind, value = linked[(typ, name)]
                lines.append('    public static %s %s = %s;' % (kind, name, value.replace('{', 'new int[] {')
                                                               if kind == 'int[]' else value))
            lines.append('  }')
        lines.append('}')
        target = os.path.join(outdir, *package.split('.'))
        os.makedirs(target, exist_ok=True)
        with open(os.path.join(target, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
