// Wiring guide v1 (AHUCK.html, MMCM.html): draws the terminal boards of the AHU controller and,
// wired to them, one labelled box per part, all hidden until the app shows the chosen ones.
// Called by WiringCircuitActivity: AndroidNameVisible(key) shows a part, AndroidNameChange(key)
// gives a part its other (fan speed) name, AndroidToSend(key) marks a part and brings it into
// view, handlerReset(key) unmarks it, AndroidZoomOut() unmarks all and goes back to the top.
// Tapping a part shows its name through the app (Android.showDialog).
var SVG_NS = 'http://www.w3.org/2000/svg';
var parts = {};
var otherNames = {};

function svgElement(name, attributes, parent) {
    var element = document.createElementNS(SVG_NS, name);
    for (var key in attributes) {
        element.setAttribute(key, attributes[key]);
    }
    parent.appendChild(element);
    return element;
}

// boards: [{name: board name, parts: [[key, label], ...]}]; names: {key: other name}.
function wiringDiagram(boards, names) {
    otherNames = names;
    var svg = document.getElementById('diagram');
    var y = 10;
    boards.forEach(function (board) {
        var top = y;
        board.parts.forEach(function (part) {
            var group = svgElement('g', {id: part[0], display: 'none'}, svg);
            svgElement('line', {x1: 130, y1: y + 15, x2: 200, y2: y + 15, stroke: '#555555', 'stroke-width': 2}, group);
            var box = svgElement('rect', {x: 200, y: y, width: 330, height: 30, fill: '#E3F2FD', stroke: '#1565C0', 'stroke-width': 2}, group);
            var text = svgElement('text', {x: 208, y: y + 20, 'font-size': 13, 'font-family': 'sans-serif'}, group);
            text.textContent = part[1];
            group.addEventListener('click', function () {
                if (window.Android) {
                    Android.showDialog(text.textContent);
                }
            });
            parts[part[0]] = {group: group, box: box, text: text};
            y += 40;
        });
        var boardBox = svgElement('rect', {x: 10, y: top, width: 120, height: y - top - 10, fill: '#EEEEEE', stroke: '#424242', 'stroke-width': 2}, svg);
        svg.insertBefore(boardBox, svg.firstChild);
        var title = svgElement('text', {x: 18, y: top + 20, 'font-size': 13, 'font-weight': 'bold', 'font-family': 'sans-serif'}, svg);
        title.textContent = board.name;
        y += 20;
    });
    svg.setAttribute('width', 540);
    svg.setAttribute('height', y);
}

function AndroidNameVisible(key) {
    if (parts[key]) {
        parts[key].group.setAttribute('display', 'inline');
    }
}

function AndroidNameChange(key) {
    if (parts[key] && otherNames[key]) {
        parts[key].text.textContent = otherNames[key];
    }
}

function AndroidToSend(key) {
    if (parts[key]) {
        parts[key].box.setAttribute('stroke', '#E53935');
        parts[key].box.setAttribute('stroke-width', 4);
        parts[key].box.scrollIntoView({block: 'center', inline: 'center'});
    }
}

function handlerReset(key) {
    if (parts[key]) {
        parts[key].box.setAttribute('stroke', '#1565C0');
        parts[key].box.setAttribute('stroke-width', 2);
    }
}

function AndroidZoomOut() {
    for (var key in parts) {
        handlerReset(key);
    }
    window.scrollTo(0, 0);
}
