// Stand-in for the widget provider's script, which is not here: the wealth widgets' pages list the rows (a label and what the widget handed the page) that have a value.
function show(rows) {
    var content = document.getElementById('content');
    content.textContent = '';
    rows.forEach(function (row) {
        if (row[1] === undefined || row[1] === null || row[1] === 'null') return;
        var line = document.createElement('div');
        line.textContent = row[0] + ': ' + row[1];
        content.appendChild(line);
    });
    if (!content.hasChildNodes()) content.textContent = 'Up to date';
}
