#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency graph into explicit Maven dependencies.

Why: Google's POMs are written for Gradle. They (a) reference AAR modules without
<type>aar</type>, so Maven looks for a .jar that does not exist, (b) reference
Kotlin-multiplatform *root* modules (e.g. androidx.compose.runtime:runtime) whose
Android/JVM code lives in a sibling (runtime-android / collection-jvm), and
(c) carry hard version ranges like [1.7.1] that Maven cannot reconcile.

This tool walks the POMs itself with Gradle-like rules (highest version wins,
KMP root -> its -android / -jvm sibling, type = the module's packaging) and writes
the result into pom.xml between the two marker comments:
  * every Google/AAR module: exact version, its real type, <exclusions>*:*</exclusions>
  * every other (plain jar) module reached: exact version, normal transitive
    resolution by Maven (their POMs are fine); top-level beats transitive.

Input: tools/android-deps.txt, lines "group:artifact:version [compile|test]".
POMs are fetched with Maven itself (dependency:resolve on a throw-away pom), so
only the ordinary Maven client talks to the registry.

Usage: python3 tools/aar-lock.py [pom.xml]
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
POM = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'pom.xml')
SEEDS = os.path.join(HERE, 'android-deps.txt')
REPO = os.path.expanduser('~/.m2/repository')
BEGIN, END = '<!-- BEGIN GENERATED ANDROID DEPS -->', '<!-- END GENERATED ANDROID DEPS -->'
GOOGLE = ('androidx.', 'com.google.android', 'com.google.firebase', 'com.google.mlkit',
          'com.google.maps.android', 'com.google.ar', 'com.google.android.play')
NS = '{http://maven.apache.org/POM/4.0.0}'

# ---------------------------------------------------------------- versions
def vkey(v):
    out = []
    for t in re.findall(r'\d+|[A-Za-z]+', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            q = t.lower()
            rank = {'dev': -4, 'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'rc': -1, 'cr': -1,
                    'snapshot': -5, 'final': 0, 'ga': 0, 'release': 0}.get(q, -6)
            out.append((1, rank, q))
    return out + [(1, 0, '')]

def vmax(a, b):
    return a if vkey(a) >= vkey(b) else b

def clean_version(v):
    v = (v or '').strip()
    if not v:
        return v
    m = re.match(r'^[\[(]\s*([^,\])]*)\s*(?:,\s*([^\])]*))?[\])]$', v)
    if m:                              # [1.2] / [1.2,1.2] / [1.0,2.0) -> lower bound
        return m.group(1) or m.group(2)
    return v

# ---------------------------------------------------------------- poms
def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, '%s-%s.pom' % (a, v))

def fetch(gavs):
    """Download missing POMs with Maven, one batch per call."""
    gavs = [x for x in sorted(set(gavs)) if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    d = tempfile.mkdtemp(prefix='aarlock-')
    deps = ''.join(
        '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
        '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        '</exclusion></exclusions></dependency>\n' % x for x in gavs)
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>'
        '<version>1</version><packaging>pom</packaging><dependencies>%s</dependencies></project>' % deps)
    r = subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=d,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:               # isolate the missing ones
        for x in gavs:
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                            '-Dartifact=%s:%s:%s:pom' % x], cwd=d,
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

_cache = {}
def read_pom(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        _cache[key] = None
        return None
    root = ET.parse(p).getroot()
    def t(el, name, default=''):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else default
    props = {'project.version': v, 'version': v, 'pom.version': v,
             'project.groupId': g, 'project.artifactId': a}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def interp(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        scope = t(d, 'scope', 'compile')
        if scope in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
            continue
        dv = clean_version(interp(t(d, 'version')))
        deps.append((interp(t(d, 'groupId')), interp(t(d, 'artifactId')), dv,
                     t(d, 'type', 'jar'), scope))
    cons = []                           # Gradle constraints are published as dependencyManagement
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None and dm.find(NS + 'dependencies') is not None:
        for d in dm.find(NS + 'dependencies'):
            if t(d, 'scope') == 'import':
                continue
            cv = clean_version(interp(t(d, 'version')))
            if cv and '$' not in cv:
                cons.append((interp(t(d, 'groupId')), interp(t(d, 'artifactId')), cv))
    info = {'packaging': t(root, 'packaging', 'jar'), 'deps': deps, 'cons': cons}
    _cache[key] = info
    return info

def managed(g, info):
    # Google module, any AAR, or a plain jar whose POM points at Google modules (e.g.
    # kotlinx-coroutines-play-services -> play-services-tasks without <type>aar</type>)
    def bad_ref(d):                     # untyped reference to an AAR module
        dg, da, dv, dt, ds = d
        if dt == 'aar' or not dv or '$' in dv:
            return False
        if dg.startswith(GOOGLE):       # a Google module named without a type: most are AARs
            return True
        di = read_pom(dg, da, dv)
        return bool(di and di['packaging'] == 'aar')
    return bool(g.startswith(GOOGLE) or (info and (info['packaging'] == 'aar' or
                any(bad_ref(d) for d in info['deps']))))

def redirect(g, a, v, info):
    """KMP root module -> its -android (preferred) or -jvm sibling."""
    if not info:
        return None
    for suffix in ('-android', '-jvm'):
        for (dg, da, dv, dt, ds) in info['deps']:
            if dg == g and da == a + suffix:
                return (dg, da, dv)
    return None

# ---------------------------------------------------------------- solve
def solve(seeds):
    chosen = {}                 # (g,a) -> version
    for (g, a, v, s) in seeds:
        chosen[(g, a)] = vmax(chosen.get((g, a), v), v)
    for it in range(50):
        # walk from the seeds using the currently chosen versions
        seen, scope, order, need, constraints = set(), {}, [], [], {}
        stack = [(g, a, s) for (g, a, v, s) in seeds]
        found = dict(chosen)
        while stack:
            g, a, s = stack.pop()
            v = found[(g, a)]
            info = read_pom(g, a, v)
            if info is None:
                need.append((g, a, v))
            r = redirect(g, a, v, info)
            if r:                               # root module: follow its platform sibling only
                rg, ra, rv = r
                found[(rg, ra)] = vmax(found.get((rg, ra), rv), rv)
                if (rg, ra, s) not in seen:
                    seen.add((rg, ra, s)); stack.append((rg, ra, s))
                continue
            if (g, a) not in scope or (s == 'compile' and scope[(g, a)] == 'test'):
                scope[(g, a)] = s
                if (g, a) not in order:
                    order.append((g, a))
            if info is None:
                continue
            for (dg, da, dv, dt, ds) in info['deps']:
                if not dv or '$' in dv or '$' in dg or '$' in da:
                    continue                    # parent-managed version etc.: Maven will resolve it
                found[(dg, da)] = vmax(found.get((dg, da), dv), dv)
                if (dg, da, s) not in seen:
                    seen.add((dg, da, s)); stack.append((dg, da, s))
            for (cg, ca, cv) in info.get('cons', []):
                constraints[(cg, ca)] = vmax(constraints.get((cg, ca), cv), cv)
        if need:
            print('fetching %d poms' % len(need), file=sys.stderr)
            fetch(need)
            still = [x for x in need if not os.path.exists(pom_path(*x))]
            for x in need:
                if x in still:
                    print('MISSING (not served?): %s:%s:%s' % x, file=sys.stderr)
                    _cache[x] = {'packaging': 'missing', 'deps': []}
                else:
                    _cache.pop(x, None)
            chosen = found
            continue
        # constraints (only for modules in the graph) and KMP alignment: a root module
        # is at least as new as its -android/-jvm sibling
        for (g, a), v in list(found.items()):
            if (g, a) in constraints:
                found[(g, a)] = vmax(v, constraints[(g, a)])
            for suffix in ('-android', '-jvm'):
                if a.endswith(suffix) and (g, a[:-len(suffix)]) in found:
                    k = (g, a[:-len(suffix)])
                    found[k] = vmax(found[k], found[(g, a)])
        if found == chosen:
            return chosen, scope, order
        chosen = found
    raise SystemExit('no fixpoint')

def main():
    seeds = []
    for line in open(SEEDS):
        line = line.split('#')[0].strip()
        if not line:
            continue
        parts = line.split()
        g, a, v = parts[0].split(':')
        seeds.append((g, a, v, parts[1] if len(parts) > 1 else 'compile'))
    chosen, scope, order = solve(seeds)
    out, stats = [], {'aar': 0, 'jar': 0, 'plain': 0, 'missing': 0}
    text = open(POM).read()
    i, j = text.index(BEGIN), text.index(END)
    handwritten = set(re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>',
                                 text[:i] + text[j:]))
    for (g, a) in sorted(order, key=lambda k: (scope[k] != 'compile', k)):
        v = chosen[(g, a)]
        if (g, a) in handwritten:
            print('kept hand-written %s:%s (graph wanted %s)' % (g, a, v), file=sys.stderr)
            continue
        info = read_pom(g, a, v)
        sc = '' if scope[(g, a)] == 'compile' else '<scope>test</scope>'
        if info and info['packaging'] == 'missing':
            stats['missing'] += 1
            out.append('    <!-- MISSING: %s:%s:%s -->' % (g, a, v))
            continue
        if info and info['packaging'] == 'pom':     # metadata only (e.g. kotlin-stdlib-common 2.x)
            continue
        if managed(g, info):
            typ = 'aar' if info['packaging'] == 'aar' else 'jar'
            stats['aar' if typ == 'aar' else 'jar'] += 1
            out.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                       '<type>%s</type>%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       '</exclusion></exclusions></dependency>' % (g, a, v, typ, sc))
        else:
            stats['plain'] += 1
            out.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>'
                       % (g, a, v, sc))
    text = text[:i + len(BEGIN)] + '\n' + '\n'.join(out) + '\n    ' + text[j:]
    open(POM, 'w').write(text)
    print('wrote %s: %s' % (POM, stats), file=sys.stderr)

if __name__ == '__main__':
    main()
