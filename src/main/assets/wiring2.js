// Wiring guide v2 (MEWR/main.html, LGC/main.html): draws the units of an AHU system as labelled
// boxes joined by the wires between them. Called by WiringActivity2: init(mode) shows the units of
// a configuration ('first', 'second' or 'third'), invisibleAll() hides every unit, and
// mobileToWeb(id) shows one unit and marks it. Tapping a unit tells the app
// (Android.clickedProduct), which marks it through mobileToWeb.
var SVG_NS = 'http://www.w3.org/2000/svg';
var units = {};
var wires = [];
var modes = {};

function svgElement(name, attributes, parent) {
    var element = document.createElementNS(SVG_NS, name);
    for (var key in attributes) {
        element.setAttribute(key, attributes[key]);
    }
    parent.appendChild(element);
    return element;
}

// unitList: [[id, label lines separated by '\n', x, y]]; wireList: [[id, id, wire label]];
// modeList: {mode: [ids shown]}.
function wiringSystem(unitList, wireList, modeList) {
    modes = modeList;
    var svg = document.getElementById('diagram');
    var wireLayer = svgElement('g', {}, svg);
    unitList.forEach(function (unit) {
        var group = svgElement('g', {id: unit[0], display: 'none'}, svg);
        var box = svgElement('rect', {x: unit[2], y: unit[3], width: 200, height: 60, rx: 6, fill: '#E8F5E9', stroke: '#2E7D32', 'stroke-width': 2}, group);
        unit[1].split('\n').forEach(function (line, i) {
            var text = svgElement('text', {x: unit[2] + 100, y: unit[3] + 25 + i * 18, 'text-anchor': 'middle', 'font-size': 13, 'font-family': 'sans-serif'}, group);
            text.textContent = line;
        });
        group.addEventListener('click', function () {
            clearMarks();
            if (window.Android) {
                Android.clickedProduct(unit[0]);
            } else {
                mobileToWeb(unit[0]);
            }
        });
        units[unit[0]] = {group: group, box: box, x: unit[2] + 100, y: unit[3] + 30};
    });
    wireList.forEach(function (wire) {
        var a = units[wire[0]], b = units[wire[1]];
        var group = svgElement('g', {display: 'none'}, wireLayer);
        svgElement('line', {x1: a.x, y1: a.y, x2: b.x, y2: b.y, stroke: '#616161', 'stroke-width': 2}, group);
        // A label between two boxes in a row goes under the gap, where the boxes do not cover it.
        var flat = a.y === b.y;
        var text = svgElement('text', {x: (a.x + b.x) / 2 + (flat ? 0 : 4), y: flat ? a.y + 46 : (a.y + b.y) / 2 - 4, 'text-anchor': flat ? 'middle' : 'start', 'font-size': 11, fill: '#616161', 'font-family': 'sans-serif'}, group);
        text.textContent = wire[2];
        wires.push({group: group, a: wire[0], b: wire[1]});
    });
    svg.setAttribute('width', 740);
    svg.setAttribute('height', 440);
}

function shown(id) {
    return units[id].group.getAttribute('display') !== 'none';
}

function showWires() {
    wires.forEach(function (wire) {
        wire.group.setAttribute('display', shown(wire.a) && shown(wire.b) ? 'inline' : 'none');
    });
}

function clearMarks() {
    for (var id in units) {
        units[id].box.setAttribute('stroke', '#2E7D32');
        units[id].box.setAttribute('stroke-width', 2);
    }
}

function init(mode) {
    var ids = modes[mode] || [];
    for (var id in units) {
        units[id].group.setAttribute('display', ids.indexOf(id) >= 0 ? 'inline' : 'none');
    }
    clearMarks();
    showWires();
}

function invisibleAll() {
    for (var id in units) {
        units[id].group.setAttribute('display', 'none');
    }
    clearMarks();
    showWires();
}

function mobileToWeb(id) {
    if (units[id]) {
        units[id].group.setAttribute('display', 'inline');
        units[id].box.setAttribute('stroke', '#E53935');
        units[id].box.setAttribute('stroke-width', 4);
        showWires();
        units[id].box.scrollIntoView({block: 'center', inline: 'center'});
    }
}
