#!/usr/bin/env bash
# All-in compile: every first-commit file but the other copies (build/exclude/*-copies.txt), so that
# each file shows its OWN errors rather than those of excluded files it uses. The SDK's central
# classes use each other in one cycle and join the build together; this shows what still stands
# between them and the build. The exclude lists are restored afterwards.
# Usage: build/allin.sh   -> target/allin.log, and target/allin-<list>.txt per exclude list
set -u
cd "$(dirname "$0")/.."
saved=$(mktemp -d)
cp build/exclude/*.txt "$saved"/
for f in build/exclude/*.txt; do case $f in *-copies.txt) ;; *) : > "$f";; esac; done
rm -f target/allin-*.txt
mvn -q -o compile > target/allin.log 2>&1
cp "$saved"/*.txt build/exclude/; rm -rf "$saved"
python3 - <<'PY'
import collections, glob, os, re
owner = {}
for fn in glob.glob('build/exclude/*.txt'):
    if not fn.endswith('-copies.txt'):
        for line in open(fn).read().split():
            owner[line] = os.path.basename(fn)[:-4]
copies = set()
for fn in glob.glob('build/exclude/*-copies.txt'):
    copies |= set(open(fn).read().split())
def origin(rel):
    for part in ('001_com', '002_com', '003_com', 'stubs'):
        p = f'{part}/src/main/java/{rel}'
        if os.path.exists(p) and p not in copies:
            return p
    return rel
log = re.sub(r'\x1b\[[0-9;]*m', '', open('target/allin.log').read()).split('\n')
errors = collections.defaultdict(set)
for i, line in enumerate(log):
    m = re.search(r'merged-src/(\S+?\.java):\[(\d+),\d+\] (.*)', line)
    if m:
        extra = ' '.join(log[j].replace('[ERROR]', '').strip() for j in (i + 1, i + 2)
                         if j < len(log) and re.search(r'symbol|location', log[j]))
        errors[origin(m.group(1))].add((int(m.group(2)), f'{m.group(3)} {extra}'.strip()))
bylist = collections.defaultdict(list)
for path, errs in errors.items():
    bylist[owner.get(path, 'built')].append((path, sorted(errs)))
for name, items in bylist.items():
    with open(f'target/allin-{name}.txt', 'w') as out:
        for path, errs in sorted(items):
            out.write(path + '\n' + ''.join(f'  line {n}: {e}\n' for n, e in errs))
print({name: len(items) for name, items in bylist.items()}, 'files with errors of their own')
PY
