#!/usr/bin/env python3
"""Finds which first-commit sources compile now, for left-out.txt (a developer's tool; the build doesn't run it).

usage: python3 build/fixpoint.py [--reset]
Builds with `mvn -B -o -q compile` again and again; each file that fails to compile is added to left-out.txt, until
the build passes. With --reset it first keeps only the lines of left-out.txt that carry a `# why` comment (the
chosen second copies and the like), so that every other file that compiles now comes in.
Logs: target/fixpoint-N.log"""
import os, re, subprocess, sys, time

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listing = os.path.join(root, 'left-out.txt')
lines = [l for l in open(listing).read().splitlines() if l.strip()]
if '--reset' in sys.argv:
    lines = [l for l in lines if '#' in l]
entries = {l.split('#')[0].strip(): l for l in lines}

for rnd in range(40):
    open(listing, 'w').write('\n'.join(entries[k] for k in sorted(entries)) + '\n')
    start = time.time()
    run = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=root, capture_output=True, text=True)
    log = run.stdout + run.stderr
    os.makedirs(os.path.join(root, 'target'), exist_ok=True)
    open(os.path.join(root, 'target', f'fixpoint-{rnd}.log'), 'w').write(log)
    errors = '\n'.join(l for l in log.splitlines() if '[ERROR]' in l or l.startswith('e:'))
    failing = {'src/main/java/' + m for m in re.findall(re.escape(root) + r'/target/src/([^:\[]+\.(?:kt|java))', errors)}
    print(rnd, 'exit', run.returncode, 'files failing', len(failing), 'secs', int(time.time() - start), flush=True)
    if run.returncode == 0:
        break
    if not failing:
        print('\n'.join(log.splitlines()[-40:]))
        sys.exit(1)
    for f in failing:
        entries.setdefault(f, f)
